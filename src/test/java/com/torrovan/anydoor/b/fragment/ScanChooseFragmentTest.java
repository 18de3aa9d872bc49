/*
 * Tests the sign-in scan from the enterprise's "me" tab. scan grants the camera permission, walks
 * from the tab to the capture screen and answers its camera launch. The answer is a PNG of a QR
 * code drawn here, so the scanned content is under the test's control, and scan then waits for the
 * capture screen to finish once the server has answered. The tests compare the toast and the
 * sign_logs table in the server store. A separate test leaves the permission ungranted to cover
 * the system question on its own.
 */
package com.torrovan.anydoor.b.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.MainActivity;
import com.torrovan.anydoor.b.zxing.activity.CaptureActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The enterprise scans a worker's QR code for sign-in; the server records it; an unknown code is refused. */
@RunWith(RobolectricTestRunner.class)
public class ScanChooseFragmentTest {

    @Before
    public void seed() throws Exception {
        TestServer.reset();
    }

    /** From the "me" tab: 扫一扫, 签到, then the camera takes a picture of the code. */
    private static void scan(String code) throws Exception {
        // Granted up front so the scan path meets no permission question.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Screens.login("13900000001", "123456");
        MainActivity main = (MainActivity) Screens.open(Screens.started());
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(3);
        main.findViewById(R.id.item_ente_scan).performClick();
        Screens.open(Screens.started()).findViewById(R.id.img_scan_sign).performClick();
        Activity capture = Screens.open(Screens.started());
        // The capture screen's own launch (the camera) is read so its result can be answered
        // directly.
        Intent camera = Screens.started();
        BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap photo = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // Each module of the 240×240 matrix becomes one black or white pixel, which gives the
        // scanner a decodable image.
        for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) photo.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        File file = new File(capture.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The fake camera result points to the written file through the photoPath extra.
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("photoPath", file.getPath()));
        // The capture screen finishing is the sign that the server's answer has come back.
        Screens.until("the server's answer", () -> capture.isFinishing());
    }

    @Test
    public void signInIsRecorded() throws Exception {
        scan("AD-30002");
        assertEquals("陈晨签到成功", ShadowToast.getTextOfLatestToast());
        // A code ending in 30002 leads to exactly one sign log for user 30002.
        assertEquals(1, TestServer.store().where("sign_logs", "user_id", "30002").size());
    }

    @Test
    public void oneAllowOpensTheScanner() throws Exception {
        Activity choose = Screens.mine("13900000001", R.id.item_ente_scan);
        Screens.tap(choose.findViewById(R.id.img_scan_sign));
        // Accepting the app's own dialog starts the runtime permission request.
        Screens.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest asked = shadowOf(choose).getLastRequestedPermission();
        shadowOf(choose).grantPermissions(asked.requestedPermissions);
        // Robolectric does not call back after a request, so the grant is applied and its callback
        // invoked by hand with the request code that was asked.
        choose.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CaptureActivity.class.getName(), Screens.started().getComponent().getClassName());
    }

    @Test
    public void unknownCodeIsRefused() throws Exception {
        // Counted first so the test can show that refusing the code added no sign log.
        int seeded = TestServer.store().table("sign_logs").size();
        scan("AD-99999");
        assertEquals("无效的二维码", ShadowToast.getTextOfLatestToast());
        assertEquals(seeded, TestServer.store().table("sign_logs").size());
    }
}
