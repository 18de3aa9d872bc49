/*
 * A text view that counts down once per second from 3, redrawing each number with a
 * shrink-and-fade animation and calling a listener after the last tick. Ticks are delayed messages
 * to a static Handler that holds the view weakly, so a queued tick does not keep the view alive.
 */
package com.torrovan.anydoor.b.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import net.meltefen.util.AnimUtil;

import java.lang.ref.WeakReference;

public class CountDownTextView extends AppCompatTextView {

    /**
     * Holds the value shown at the next tick. It is never reset, so a second start continues from
     * the lowered value.
     */
    private int count = 3;
    private OnCountDownFinishListener finishListener;
    private TickHandler tickHandler = new TickHandler(this);

    private static class TickHandler extends Handler {
        WeakReference<CountDownTextView> viewRef;

        TickHandler(CountDownTextView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            CountDownTextView view = viewRef.get();
            // the view may already have been collected
            if (view == null)
                return;
            view.animateTick();
            view.count--;
            // Trace: start shows 3, then the ticks at 1, 2, 3 and 4 seconds show 3, 2, 1 and 0 and
            // lower count to 2, 1, 0 and -1. The fourth tick then calls the listener.
            if (view.count < 0) {
                if (view.finishListener != null)
                    view.finishListener.onFinish();
            }
            else {
                // Removing any queued tick first keeps at most one tick pending, so the countdown
                // never speeds up.
                view.tickHandler.removeMessages(0);
                view.tickHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        setText(String.valueOf(count));
        tickHandler.sendEmptyMessageDelayed(0, 1000);
    }

    private void animateTick() {
        setText(String.valueOf(count));
        // Restores full size and opacity so each tick's animation starts from the same state the
        // previous one shrank away from.
        setAlpha(1.f);
        setScaleX(1.f);
        setScaleY(1.f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                AnimUtil.scaleX(0.1f), AnimUtil.scaleY(0.1f), AnimUtil.alpha(0.3f));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(1000);
        animator.start();
    }

    public void setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        finishListener = listener;
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }
}
