/*
 * Robolectric test of changing the avatar. It opens the head editor from the profile screen and
 * taps the album choice. It answers the album picker's intent itself with a generated JPEG, then
 * runs the crop screen and hands its result back. Finally it waits for the editor to finish and
 * checks the user record and the file in the server store.
 */
package com.torrovan.anydoor.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.fragment.EditInfoTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A picture from the album, cropped square, uploaded; the profile's head_img is the uploaded file. */
@RunWith(RobolectricTestRunner.class)
public class EditHeadTest {

    @Before
    public void seed() throws Exception {
        TestServer.reset();
    }

    @Test
    public void albumPictureBecomesTheAvatar() throws Exception {
        Activity profile = EditInfoTest.openProfile();
        Screens.tap(profile.findViewById(R.id.img_head));
        Activity head = Screens.open(Screens.started());
        Screens.tap(head.findViewById(R.id.tv_edit_choose));
        Intent grid = Screens.started();
        // A 300×200 picture in the app's cache dir; it is not square, so the crop has to change
        // its shape.
        File picture = new File(head.getCacheDir(), "album.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the picker's answer straight to the editor's onActivityResult, with the path
        // list under "data", so the picker screen itself never runs.
        shadowOf(head).receiveResult(grid, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        Intent cropIntent = Screens.started();
        Activity crop = Screens.open(cropIntent);
        Screens.tap(crop.findViewById(R.id.crop_ok));
        // The crop screen's result intent carries the cropped file's path under imagePath, read
        // from the file system to check it is square.
        Intent cropped = shadowOf(crop).getResultIntent();
        Bitmap square = BitmapFactory.decodeFile(cropped.getStringExtra("imagePath"));
        assertEquals(square.getWidth(), square.getHeight());
        // Passes the crop screen's own result code and intent back to the editor, as the system
        // would when the crop screen finishes.
        shadowOf(head).receiveResult(cropIntent, shadowOf(crop).getResultCode(), cropped);

        // The editor finishing is the signal that both the upload and the profile update are done.
        Screens.until("the avatar saved", head::isFinishing);
        // The stored head_img must be a key under the user's userhead folder, and the store must
        // hold a file for it.
        String key = TestServer.store().userByMobile("13800000001").get("head_img").getAsString();
        assertTrue(key.startsWith("userhead/10001/"));
        assertNotNull(TestServer.store().file(key));
    }
}
