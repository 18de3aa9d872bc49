package com.torrovan.anydoor.b.frame.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.meltefen.util.DeviceUtil;

/**
 * 裁剪头像: cuts the middle square out of the picture at extra "imagePath", saves it as a JPEG under the images
 * folder and returns its path as "imagePath" (RESULT_OK); an unreadable picture returns RESULT_CANCELED.
 */
public class CropPortraitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap src = BitmapFactory.decodeFile(getIntent().getStringExtra("imagePath"));
        if (src != null) {
            int side = Math.min(src.getWidth(), src.getHeight());
            Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
            String path = DeviceUtil.getLocalPath(this, DeviceUtil.LocalPathType.images) + System.currentTimeMillis() + "crop.jpeg";
            try (OutputStream out = new FileOutputStream(path)) {
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra("imagePath", path));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
