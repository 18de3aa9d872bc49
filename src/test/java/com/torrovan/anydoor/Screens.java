package com.torrovan.anydoor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.LoginActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test steps as a user takes them: open a screen, log in, wait (bounded) for what the app does next. */
public final class Screens {
    private Screens() {
    }

    /** Idles the main looper until done holds; fails after 30 s (Volley, OkHttp and the IM run on real threads). */
    public static void until(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next app screen that anything starts (system ones, such as the permission prompt, are passed over). */
    public static Intent started() {
        Intent[] next = new Intent[1];
        until("an activity to start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    /** Opens the activity an intent names, as the system would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Types phone and password on the login screen and taps 登录. */
    public static LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs in (password 123456), goes to the main screen's last tab ("me") and taps a row there: the screen it opens. */
    public static Activity mine(String phone, int row) throws ClassNotFoundException {
        login(phone, "123456");
        Activity main = open(started());
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        tap(main.findViewById(row));
        return open(started());
    }

    /** Taps a view with the main looper idle before and after: ButterKnife takes no tap until the last one's re-enable has run. */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
