/*
 * Tests for the QR code screen that Screens.mine opens from item_mine_recommend. shownCode() waits
 * for the bitmap, reads its pixels and decodes them with ZXing, so the content is checked and not
 * only the image. Supplier 13800000001 gets a code at once and can save it or share it. Agent
 * 13800000002 must first pick an order, and its code then carries ord_id.
 */
package com.torrovan.anydoor.b.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My QR code (supplier) or an order's (agent) decodes to the server's content; saved and shared. */
@RunWith(RobolectricTestRunner.class)
public class MyCodeTest {

    @Before
    public void seed() throws Exception {
        TestServer.reset();
    }

    /** The text of the QR code the screen shows, once it is there. */
    private static String shownCode(Activity code) throws Exception {
        ImageView img = (ImageView) code.findViewById(R.id.img_code);
        // Waits for a bitmap drawable, since the code is set after the response comes back.
        Screens.until("the QR code", () -> img.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) img.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Decodes the ARGB pixels through a hybrid binarizer; decode throws when no QR code is
        // found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void myCodeSavedAndShared() throws Exception {
        // Storage permission is granted first, so saving to the album can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity code = Screens.mine("13800000001", R.id.item_mine_recommend);
        assertEquals("anydoor://invite?code=A10001", shownCode(code));

        Screens.tap(code.findViewById(R.id.share_bt));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.save_code_ll));
        assertEquals("已保存到本地相册", ShadowToast.getTextOfLatestToast());
        // The saved image is expected as the only file in Pictures/anydoor, and it must decode as
        // a bitmap.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "anydoor").listFiles();
        assertEquals(1, saved.length);
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));

        Screens.tap(code.findViewById(R.id.share_bt));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_wx_ll));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agentChoosesAnOrder() throws Exception {
        Activity code = Screens.mine("13800000002", R.id.item_mine_recommend);
        Screens.tap(code.findViewById(R.id.share_bt));
        // Without a chosen order the agent has no code to share, so tapping share only raises a
        // toast.
        assertEquals("请选择调单来获取二维码", ShadowToast.getTextOfLatestToast());

        Screens.until("the orders", () -> {
            // Taps choose again on every poll until a dialog with the order list shows up, in case
            // the first tap came before the orders had loaded.
            Screens.tap(code.findViewById(R.id.choose));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listView_fun) != null;
        });
        ListView orders = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView_fun);
        shadowOf(orders).performItemClick(0);
        // Picking order 0 sets the label to the person and position, and the code then adds
        // ord_id=501 to the agent's code.
        assertEquals("李娜 - 上海远航电子普工", ((TextView) code.findViewById(R.id.text)).getText().toString());
        assertEquals("anydoor://invite?code=A10002&ord_id=501", shownCode(code));
    }
}
