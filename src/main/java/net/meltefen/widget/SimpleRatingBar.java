/*
 * Draws five stars in a row, each as a closed ten-point path that alternates between an outer and
 * an inner radius. Each star is painted gray first, then painted amber again inside a clip as wide
 * as its filled fraction. The height defaults to 14 dp plus padding unless the parent fixes it,
 * and the width follows from the height with a quarter-star gap between stars.
 */
package net.meltefen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Read-only rating of five stars; a fractional rating fills part of a star.
 */
public class SimpleRatingBar extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(float rating) {
        this.rating = rating;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2 with no padding and an unconstrained parent: size 28, h 28, star
        // 28, width 5*28 + 4*28/4 = 168.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        int h = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int star = h - getPaddingTop() - getPaddingBottom();
        setMeasuredDimension(resolveSize(STARS * star + (STARS - 1) * star / 4 + getPaddingLeft() + getPaddingRight(), widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < STARS; i++) {
            // The 1.25 step is one star plus the quarter-star gap counted in onMeasure.
            float left = getPaddingLeft() + i * size * 1.25f;
            star.reset();
            for (int k = 0; k < 10; k++) {
                // Ten steps of 36 degrees, starting at -90 degrees, so the first point sits at the
                // top of the star.
                double angle = Math.PI / 5 * k - Math.PI / 2;
                // Even points lie on the outer radius, odd points on an inner radius of 0.4 times
                // it.
                float r = size / 2 * (k % 2 == 0 ? 1 : 0.4f);
                float x = left + size / 2 + (float) (r * Math.cos(angle)), y = getPaddingTop() + size / 2 + (float) (r * Math.sin(angle));
                if (k == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setColor(0xFFDDDDDD);
            canvas.drawPath(star, paint);
            // The fill is clamped to 0..1 per star: a rating of 3.6 gives stars 0 to 2 a full
            // fill, star 3 a fill of 0.6 and star 4 none; a negative rating fills nothing and
            // anything above 5 fills all.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                // The clip spans fill*size from the star's left edge over the full height, so the
                // amber covers that part of the gray star.
                canvas.clipRect(left, 0, left + size * fill, getHeight());
                paint.setColor(0xFFFFB400);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }
}
