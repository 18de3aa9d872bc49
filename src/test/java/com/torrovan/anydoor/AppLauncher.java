package com.torrovan.anydoor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a device would, against the backend replacement: the manifest's launcher activity, then each
 * screen it routes to, printing the screen's class and visible texts. It taps through the first-run guide as a new
 * user does and stops at the login screen, or logs in with -Danydoor.login=phone:password and stops at the next one.
 * Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String login = System.getProperty("anydoor.login");
        boolean loggedIn = false;
        while (intent != null) {
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            idle(300);
            View root = screen.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            for (TextView t : all(root, TextView.class, new ArrayList<TextView>())) {
                CharSequence s = t.length() > 0 ? t.getText() : t.getHint();
                if (s != null && s.length() > 0) texts.add(s.toString());
            }
            System.out.println("== " + screen.getClass().getSimpleName() + " " + texts);
            List<EditText> fields = all(root, EditText.class, new ArrayList<EditText>());
            List<ViewPager> pagers = all(root, ViewPager.class, new ArrayList<ViewPager>());
            if (loggedIn || (!fields.isEmpty() && login == null)) {
                return;
            } else if (!fields.isEmpty()) {
                fields.get(0).setText(login.split(":")[0]);
                fields.get(1).setText(login.split(":")[1]);
                all(root, Button.class, new ArrayList<Button>()).get(0).performClick();
                loggedIn = true;
            } else if (!pagers.isEmpty()) {
                pagers.get(0).setCurrentItem(pagers.get(0).getAdapter().getCount() - 1);
                idle(100);
                all(root, Button.class, new ArrayList<Button>()).get(0).performClick();
            }
            intent = next(app);
        }
    }

    /** The next activity started by anyone, waiting up to 10 s (Splash waits 2 s on its own thread). */
    private static Intent next(Application app) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) return started;
            idle(50);
        }
        return null;
    }

    private static void idle(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown views of a type, in layout order. */
    private static <T extends View> List<T> all(View v, Class<T> type, List<T> out) {
        if (!v.isShown()) return out;
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), type, out);
        return out;
    }
}
