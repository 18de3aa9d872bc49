/*
 * Logs in while the test server is offline and checks the failure path of the Volley callback. The
 * user must get the network-failure toast, the loading dialog must close, and no next screen may
 * start.
 */
package net.meltefen.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Volley layer's failure branch through the login (code 0 and the server's refusal: LoginActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class JsonCallbackTest {

    @Test
    public void droppedConnectionGivesTheNetworkMessageAndClosesTheLoading() throws Exception {
        TestServer.reset();
        TestServer.offline(() -> {
            Screens.login("13800000001", "123456");
            // The wait ends on any toast inside the offline block, so the server comes back only
            // after the failure has been handled.
            Screens.until("the failure", () -> ShadowToast.getTextOfLatestToast() != null);
        });
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the login's loading dialog, and it must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No started activity means the login did not go on to the next screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
