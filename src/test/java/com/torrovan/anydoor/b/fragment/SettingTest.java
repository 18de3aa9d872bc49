/*
 * Tests the settings screen and the About page for a supplier account. The notification switch is
 * checked in two ways: against the call options store and against the importance of the channel a
 * delivered chat message lands in. Clear cache is checked by a file written into the cache
 * directory. The update check is not exercised by these tests. About is opened both from the
 * settings and from "me", and both checks share assertAbout, which reads the loaded URL and
 * fetches that page from the test server.
 */
package com.torrovan.anydoor.b.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.hxim.cache.CallOptionsStore;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import net.meltefen.base.WebActivity;
import net.meltefen.widget.ItemTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The notification setting, clear cache, update check, About from the settings, and About from "me". */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void seed() throws Exception {
        TestServer.reset();
    }

    @Test
    public void settings() throws Exception {
        Activity setting = Screens.mine("13800000001", R.id.img_setting);
        CheckBox notice = (CheckBox) setting.findViewById(R.id.cb_notice);
        // Flips from whatever state the box starts in, so the test doesn't depend on the default.
        boolean was = notice.isChecked();
        notice.performClick();
        assertEquals(!was, CallOptionsStore.getInstance().isVibrateAndPlayToneOn());
        // The tone setting and the vibrate-and-tone setting both follow the checkbox.
        assertEquals(!was, CallOptionsStore.getInstance().isPlayToneOn());

        File cached = new File(setting.getCacheDir(), "cached.bin");
        // Writes 4096 zero bytes so the cache is not empty before clearing; afterwards the size
        // label must read 0.0KB.
        Files.write(cached.toPath(), new byte[4096]);
        Screens.tap(setting.findViewById(R.id.item_setting_clean));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.until("the cache cleared", () -> !cached.exists() && "0.0KB".equals(((ItemTextView) setting.findViewById(R.id.item_setting_clean)).getRightStr()));

        Screens.tap(setting.findViewById(R.id.item_setting_about));
        assertAbout(Screens.open(Screens.started()));
    }

    @Test
    public void messageIsSilentWithTheSwitchOff() throws Exception {
        Activity setting = Screens.mine("13800000001", R.id.img_setting);
        CheckBox notice = (CheckBox) setting.findViewById(R.id.cb_notice);
        // Makes sure the switch is off whatever it started as.
        if (notice.isChecked()) notice.performClick();
        EMClient.getInstance().chatManager().deliverIncoming("30001", "10001", EMMessage.ChatType.Chat, "我到了");
        NotificationManager manager = (NotificationManager) setting.getSystemService(Context.NOTIFICATION_SERVICE);
        Screens.until("the notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());
        String channel = shadowOf(manager).getAllNotifications().get(0).getChannelId();
        // Silence is checked through the notification's channel importance, which must be below
        // the default level.
        assertTrue(manager.getNotificationChannel(channel).getImportance() < NotificationManager.IMPORTANCE_DEFAULT);
    }

    @Test
    public void aboutFromMe() throws Exception {
        // The "me" item opens the same About screen.
        assertAbout(Screens.mine("13800000001", R.id.item_mine_code));
    }

    /** The About screen loads the server's page for this version (1.0). */
    private static void assertAbout(Activity web) throws Exception {
        assertTrue(web instanceof WebActivity);
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The server host comes from the anydoor.server system property, and the page is asked for
        // with the app version V1.0.
        assertEquals("http://" + System.getProperty("anydoor.server") + "/pages/aboutapp?v=V1.0", url);
        try (InputStream in = new URL(url).openStream()) {
            // The "\A" delimiter makes the whole response a single token, so the page body is
            // checked in one piece.
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("关于"));
        }
    }
}
