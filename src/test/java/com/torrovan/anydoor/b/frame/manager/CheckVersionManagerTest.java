/*
 * Drives the settings screen's update check against the test server and checks what the user sees:
 * a toast when the stored version is current, a forced-update dialog once the server's
 * client_version record is raised, and a failure toast when the connection is dropped. Each test
 * starts from a reset server and a freshly built DetailActivity showing the Setting demo. check()
 * taps the update row and then waits until either a toast or an alert dialog exists.
 */
package com.torrovan.anydoor.b.frame.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.util.Demo;
import com.torrovan.anydoor.b.activity.DetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The OkHttp layer through the version check of the settings screen (the silent one at start: StartTest). */
@RunWith(RobolectricTestRunner.class)
public class CheckVersionManagerTest {
    private DetailActivity settings;

    @Before
    public void openSettings() throws Exception {
        // Reset first so that a client_version record edited by one test does not carry over into
        // the next.
        TestServer.reset();
        // As DetailActivity.start(context, Demo.Setting, "") from the mine tab.
        settings = Robolectric.buildActivity(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("", "").putExtra("demo_name", Demo.Setting.name())).setup().get();
    }

    private void check(String what) {
        settings.findViewById(R.id.item_setting_update).performClick();
        // The wait ends on whichever answer appears first, a toast or an alert dialog; the label
        // only names what is awaited if it times out.
        Screens.until(what, () -> ShadowToast.getTextOfLatestToast() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void upToDateOrAForcedNewVersion() {
        check("the answer");
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        // Clearing the toast is needed, because otherwise the second check would stop at once on
        // the first answer's toast.
        ShadowToast.reset();
        // Edits the server's stored record in place, so the next check is answered with version
        // code 2, name "2.0" and is_force "1".
        JsonObject latest = TestServer.store().db.getAsJsonObject("client_version");
        latest.addProperty("version_code", 2);
        latest.addProperty("version_name", "2.0");
        latest.addProperty("is_force", "1");
        check("the update dialog");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 2.0", shadowOf(dialog).getTitle().toString());
        // With is_force set, the dialog hides its negative button, so the update cannot be
        // declined.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void droppedConnectionSaysTheCheckFailed() throws Exception {
        // Runs the check while the server is unreachable; the wait still ends, because the failure
        // produces a toast.
        TestServer.offline(() -> check("the failure"));
        assertEquals("检查更新失败", ShadowToast.getTextOfLatestToast());
    }
}
