/*
 * Full-screen image viewer. The caller puts an image path in the Intent under IMAGE_PATH; initView
 * sizes a zoomable TouchImageView to the screen and has Glide load the image as a Bitmap into it.
 * The cancel button is the only click handled, and it closes the screen.
 */
package com.torrovan.anydoor.b.frame.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
import com.english.storm.widget.TouchImageView;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.common.activity.BaseActivity;
import com.torrovan.anydoor.b.frame.common.util.ScreenUtils;

/**
 * Title:查看大图
 */
public class BigImageActivity extends BaseActivity {

    /**
     * 存放图片地址
     */
    public static final String IMAGE_PATH = "imagePath";
    private TouchImageView imageView;

    @Override
    protected int onContentView() {
        return R.layout.activity_big_image;
    }

    @Override
    protected void initView() {
        String path = getIntent().getStringExtra(IMAGE_PATH);
        ImageView cancelIv = (ImageView) findViewById(R.id.cancel_iv);
        cancelIv.setOnClickListener(this);
        imageView = (TouchImageView) findViewById(R.id.imageview);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        // The explicit screen height and width replace the MATCH_PARENT values set just above, so
        // the view is sized from the device screen and not from its parent layout.
        params.height = ScreenUtils.getScreenHeight(getApplicationContext());
        params.width = ScreenUtils.getScreenWidth(getApplicationContext());
        imageView.setLayoutParams(params);
        Glide.with(getApplicationContext())
             .asBitmap()
             .load(path)
             .into(new SimpleTarget<Bitmap>() {
                 @Override
                 public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                     imageView.setImageBitmap(bitmap);
                     // Resets the view to zoom level 1 each time a bitmap is delivered.
                     imageView.setZoom(1);
                 }
             });

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.cancel_iv) {
            finish();
        }
    }
}
