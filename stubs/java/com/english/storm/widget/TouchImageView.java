// Stand-in for the in-house widget com.english.storm.widget.TouchImageView: an ImageView that shows its image
// fitted and centred, scaled by a zoom factor (1 = fitted, up to 5) that setZoom sets and a pinch changes.
package com.english.storm.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
    private static final float MAX_ZOOM = 5f;
    private float zoom = 1f;
    private final ScaleGestureDetector scaler;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(zoom * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setZoom(float scale) {
        zoom = Math.max(1f, Math.min(scale, MAX_ZOOM));
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaler.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() == 0) return;
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        float s = Math.min(getWidth() / dw, getHeight() / dh) * zoom;
        Matrix m = new Matrix();
        m.setScale(s, s);
        m.postTranslate((getWidth() - dw * s) / 2, (getHeight() - dh * s) / 2);
        setImageMatrix(m);
    }
}
