/*
 * Draws a 12dp-radius arc centred in its padded area, redrawn whenever the frame reports a new
 * position through onUIPositionChange. While the frame given to setPtrFrameLayout is refreshing, a
 * 270-degree arc turns once per second, changes colour each second and schedules its own next
 * frame. Otherwise, the arc is drawn in the first colour, with alpha and sweep growing with
 * percent up to 1.
 */
package net.meltefen.ptr.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import net.meltefen.ptr.PtrFrameLayout;
import net.meltefen.ptr.PtrUIHandler;

/**
 * Material-style header: an arc that grows while pulled and spins, cycling its colours, while the
 * frame refreshes.
 */
public class PtrRefreshHeader extends View implements PtrUIHandler {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    /**
     * Must hold at least one colour, since onDraw indexes it by elapsed time and reads colors[0].
     */
    private int[] colors = {0xFF33B5E5};
    private PtrFrameLayout frame;
    private float percent;

    public PtrRefreshHeader(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColorSchemeColors(int[] colors) {
        this.colors = colors;
    }

    public void setPtrFrameLayout(PtrFrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 30dp of content height plus vertical padding, unless the spec forces another size.
        int h = (int) (30 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 12 * density;
        float cx = getWidth() / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        if (frame != null && frame.isRefreshing()) {
            long t = SystemClock.uptimeMillis();
            // The colour index advances once per second; e.g. with three colours it cycles 0, 1,
            // 2, 0.
            paint.setColor(colors[(int) (t / 1000 % colors.length)]);
            paint.setAlpha(255);
            // 0.36 degrees per millisecond makes one full turn per second; e.g. 250ms into a
            // second starts the arc at 90 degrees.
            canvas.drawArc(oval, t % 1000 * 0.36f, 270, false, paint);
            // Keeps drawing on every animation frame for as long as the frame reports refreshing.
            postInvalidateOnAnimation();
        } else if (percent > 0) {
            paint.setColor(colors[0]);
            paint.setAlpha((int) (255 * Math.min(1, percent)));
            // Starts at the top (-90 degrees) and sweeps up to 300 degrees; e.g. percent 0.5 gives
            // a 150-degree arc at alpha 127.
            canvas.drawArc(oval, -90, 300 * Math.min(1, percent), false, paint);
        }
    }
}
