/*
 * Opens the camera screen as soon as the views are set up and handles only the photo it returns:
 * it decodes the file, feeds all its pixels to ZXing, and passes the decoded text with scanType to
 * ScanPresenter. Each path ends the screen: a cancel closes it silently, while a photo with no
 * code, or any message the presenter sends back, goes through showMessage, which toasts and
 * finishes.
 */
package com.torrovan.anydoor.b.zxing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.cameralibrary.camera.CameraActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.torrovan.anydoor.app.listener.MessageCallback;
import com.torrovan.anydoor.presenter.ScanPresenter;

import net.meltefen.base.BaseActivity;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;

/**
 * 扫码: takes a picture with the camera screen, reads the QR code in it and sends it as a sign-in (extra
 * "scanType" 0) or entry (1) scan; the server's answer is shown.
 */
public class CaptureActivity extends BaseActivity implements MessageCallback {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return new ScanPresenter(context, this);
    }

    @Override
    protected void initViews() {
        CameraActivity.navToCamera(this, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, or a file that cannot be decoded, gives null and closes the screen without a
        // message.
        Bitmap photo = resultCode == RESULT_OK ? BitmapFactory.decodeFile(data.getStringExtra("photoPath")) : null;
        if (photo == null) {
            finish();
            return;
        }
        int w = photo.getWidth(), h = photo.getHeight();
        int[] pixels = new int[w * h];
        photo.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            // ZXing throws when no code is found; every exception shows the same not-found text.
            String code = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
            ((ScanPresenter) presenter).scanCode(code, getIntent().getIntExtra("scanType", 0));
        } catch (Exception e) {
            showMessage("未识别到二维码");
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(this, msg);
        finish();
    }
}
