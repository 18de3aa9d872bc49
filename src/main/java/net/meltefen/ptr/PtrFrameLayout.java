/*
 * Pull-to-refresh container that places its content child and a header, both shifted down by
 * offset, the number of pixels the header is pulled out; a pinned content stays in place. Touch
 * interception begins once a downward move passes the touch slop and the PtrHandler agrees; the
 * drag then sets offset to half the finger's travel. On release, a pull of at least the header's
 * height starts a refresh, which animates open and calls onRefreshBegin; otherwise the header
 * animates back to 0. Every offset change notifies each PtrUIHandler with offset divided by header
 * height and requests layout. refreshComplete waits until loadingMinTime has passed since the
 * refresh began, then animates the header closed.
 */
package net.meltefen.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh frame: its first child is the content, the header sits above it. Pulling the
 * header past its own height starts a refresh; refreshComplete closes it again.
 */
public class PtrFrameLayout extends ViewGroup {
    /**
     * content is the first inflated child; header is whatever setHeaderView added.
     */
    private View header, content;
    private PtrHandler handler;
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    /**
     * Both are in milliseconds: the shortest time a refresh stays open, and the length of the
     * closing animation.
     */
    private int loadingMinTime = 500, durationToCloseHeader = 1000;
    /**
     * refreshing runs from startRefresh to the closing step of refreshComplete; dragging is true
     * while this view owns the current gesture.
     */
    private boolean pinContent, refreshing, dragging;
    /**
     * 0 means the header is hidden and header height means it is fully shown; a drag can push it
     * further.
     */
    private int offset;
    private long refreshStart;
    /**
     * Holds the y of the down event, then the y where dragging began, so the offset grows from 0.
     */
    private float downY;
    private ValueAnimator animator;
    private final int touchSlop;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Taken once inflation is done, before any header is added by setHeaderView.
        content = getChildAt(0);
    }

    public void setLoadingMinTime(int ms) {
        loadingMinTime = ms;
    }

    public void setDurationToCloseHeader(int ms) {
        durationToCloseHeader = ms;
    }

    public void setHeaderView(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        // Added last so it is drawn over the content.
        addView(view);
    }

    public void addPtrUIHandler(PtrUIHandler uiHandler) {
        // Handlers are notified in the order they are added, and one added twice is notified
        // twice.
        uiHandlers.add(uiHandler);
    }

    public void setPinContent(boolean pinContent) {
        this.pinContent = pinContent;
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Opens the header and starts a refresh without a pull.
     */
    public void autoRefresh() {
        if (!refreshing) {
            startRefresh();
        }
    }

    /**
     * Closes the header, but not before the refresh has lasted loadingMinTime.
     */
    public void refreshComplete() {
        if (!refreshing) {
            return;
        }
        // E.g. loadingMinTime 500 with a refresh started 200ms ago gives 300, so the method
        // reposts itself for 300ms later and checks again.
        long left = loadingMinTime - (SystemClock.uptimeMillis() - refreshStart);
        if (left > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshComplete();
                }
            }, left);
            return;
        }
        // Cleared before the closing animation, so a new pull may begin while the header is still
        // closing; later retries posted by extra calls see false and return.
        refreshing = false;
        animateTo(0, durationToCloseHeader);
    }

    private void startRefresh() {
        refreshing = true;
        refreshStart = SystemClock.uptimeMillis();
        // Opens over 200ms; if the header is not measured yet the target is 0, which onMeasure
        // corrects.
        animateTo(headerHeight(), 200);
        if (handler != null) {
            // The handler is told after the opening animation starts, and the header stays open
            // until refreshComplete is called.
            handler.onRefreshBegin(this);
        }
    }

    private int headerHeight() {
        return header == null ? 0 : header.getMeasuredHeight();
    }

    private void animateTo(int target, int duration) {
        // Any running animation is cancelled so two animators never write offset at the same time.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setOffset((Integer) a.getAnimatedValue());
            }
        });
        animator.start();
        // Re-applies the current offset at once, notifying UI handlers and requesting layout
        // before the first animation frame.
        setOffset(offset);
    }

    private void setOffset(int value) {
        offset = value;
        int h = headerHeight();
        for (PtrUIHandler ui : uiHandlers) {
            // E.g. header 120px and offset 60 give 0.5, and a pull past the header gives more than
            // 1; a header of zero height reports 0 instead of dividing by zero.
            ui.onUIPositionChange(this, h == 0 ? 0 : offset / (float) h);
        }
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDrag(ev);
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent instead of the
        // children.
        return dragging;
    }

    private void checkDrag(MotionEvent ev) {
        // A drag needs a downward move past the slop, no refresh in progress, and a handler that
        // allows it; downY then moves to the current y so the offset does not jump by the slop.
        if (!dragging && !refreshing && ev.getY() - downY > touchSlop && handler != null
                && handler.checkCanDoRefresh(this, content, header)) {
            dragging = true;
            downY = ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is claimed so later moves reach this view even when no child consumed
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                // E.g. a finger 200px below the drag start gives offset 100, and moving back above
                // the start keeps it at 0.
                if (dragging) {
                    // Half the finger's travel, as resistance.
                    setOffset(Math.max(0, (int) ((ev.getY() - downY) / 2)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // E.g. with a 120px header, release at offset 130 refreshes and release at
                    // offset 100 springs back; a header of zero height never refreshes.
                    if (offset >= headerHeight() && headerHeight() > 0) {
                        startRefresh();
                    } else {
                        animateTo(0, 200);
                    }
                }
                return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The frame sizes itself from the specs, then every child is measured against the same
        // specs with its margins.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        // An autoRefresh before the first layout could not know the header height yet.
        if (refreshing && offset == 0 && (animator == null || !animator.isRunning())) {
            offset = headerHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            // The header's top is offset minus its height, so it sits fully above the frame at 0
            // and just above the content's resting top at full offset; e.g. a 120px header at
            // offset 60 has top -60.
            int top = getPaddingTop() + lp.topMargin
                    + (child == header ? offset - child.getMeasuredHeight() : pinContent ? 0 : offset);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this frame's MarginLayoutParams subclass is accepted, since onLayout casts each
        // child's params to MarginLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the frame in both directions.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
