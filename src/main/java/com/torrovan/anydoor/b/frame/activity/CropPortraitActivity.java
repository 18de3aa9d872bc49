/*
 * Loads the image once in initView using two decode passes, cuts out its centred square and keeps
 * it in square for display and saving. The first pass reads only the bounds, so the sample size is
 * chosen before any pixels are decoded. onClick writes square only for the OK button, and both
 * buttons end in finish unless the write fails.
 */
package com.torrovan.anydoor.b.frame.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.common.activity.BaseActivity;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像裁剪：取 "imagePath" 图片居中的正方形（边长不超过 640），确定后存为 JPEG 到 "outputPath"，
 * 以 RESULT_OK 把该路径放在 "imagePath" 里返回。
 */
public class CropPortraitActivity extends BaseActivity {
    private Bitmap square;

    @Override
    protected int onContentView() {
        return R.layout.activity_crop_portrait;
    }

    @Override
    protected void initView() {
        findViewById(R.id.crop_ok).setOnClickListener(this);
        findViewById(R.id.crop_cancel).setOnClickListener(this);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        String path = getIntent().getStringExtra("imagePath");
        BitmapFactory.decodeFile(path, opts);
        // Uses the shorter edge from the bounds pass only; no bitmap exists yet.
        int side = Math.min(opts.outWidth, opts.outHeight);
        opts.inSampleSize = 1;
        // Doubles the sample size until the short side divided by it is at most 1280. Example: for
        // 4000x3000, side is 3000, and 3000 > 1280 gives 2, 1500 > 1280 gives 4, 750 stops, so
        // about 1000x750 is decoded.
        while (side / opts.inSampleSize > 1280) {
            opts.inSampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeFile(path, opts);
        // decodeFile returns null for an unreadable path or a file that is not an image.
        if (src == null) {
            showToast("图片读取失败");
            finish();
            return;
        }
        // Recomputed from the decoded bitmap because sampling changed its size.
        side = Math.min(src.getWidth(), src.getHeight());
        // Centres the square. For 1000x750, side is 750, the x offset is (1000-750)/2 = 125 and
        // the y offset is 0.
        Bitmap crop = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
        // Only squares larger than 640 are scaled down; smaller ones are kept as they are, so the
        // edge can be below 640.
        square = side > 640 ? Bitmap.createScaledBitmap(crop, 640, 640, true) : crop;
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(square);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.crop_ok) {
            String out = getIntent().getStringExtra("outputPath");
            // try-with-resources closes the stream even when compress or the open fails.
            try (FileOutputStream fos = new FileOutputStream(out)) {
                square.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                // The result is set only after compress has written the file.
                setResult(RESULT_OK, new Intent().putExtra("imagePath", out));
            } catch (IOException e) {
                showToast("图片保存失败");
                // return skips finish, so the user stays on this screen and can try again or
                // cancel.
                return;
            }
        }
        finish();
    }
}
