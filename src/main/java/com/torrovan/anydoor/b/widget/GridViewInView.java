/*
 * GridView that measures tall enough to show every row and ignores touch input until
 * setMotion(true) is called.
 */
package com.torrovan.anydoor.b.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class GridViewInView extends GridView {
    private boolean motionEnabled = false;

    public GridViewInView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Integer.MAX_VALUE >> 2 fits the 30 size bits of a MeasureSpec, so AT_MOST with it lets the
     * grid grow to its full content height.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //以最大高度测量，使全部内容展开显示
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }


    public void setMotion(boolean motion){
        this.motionEnabled = motion;
    }

    /**
     * While motion is disabled both touch methods return false without calling super, so touches
     * go to the parent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return motionEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return motionEnabled && super.onTouchEvent(event);
    }
}
