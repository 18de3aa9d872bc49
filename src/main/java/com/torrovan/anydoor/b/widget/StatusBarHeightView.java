/*
 * Reserves the height of the system status bar. In the default space mode it measures exactly that
 * tall; in padding mode it uses that height as its top padding and measures like a normal
 * LinearLayout.
 */
package com.torrovan.anydoor.b.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torrovan.anydoor.app.R;

public class StatusBarHeightView extends LinearLayout {
    /**
     * Compared with the height_mode attribute; without attrs the mode stays 0, space mode.
     */
    private static final int SPACE_MODE = 0x00;
    private static final int PADDING_MODE = 0x01;

    private int heightMode;
    // 状态栏高度
    private int statusBarHeight;

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Looks up the system status_bar_height dimen; a result of 0 means it was not found and
        // the height stays 0.
        int resourceId = this
                .getResources()
                .getIdentifier("status_bar_height", "dimen", "android");

        //仅适用于4.4以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (resourceId > 0) {
                statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            // Below API 19 the height is 0, so space mode measures zero tall.
            statusBarHeight = 0;
        }

        if (attrs != null) {
            TypedArray ta = this.getContext().obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView);
            heightMode = ta.getInt(R.styleable.StatusBarHeightView_height_mode, SPACE_MODE);
            ta.recycle();
        }

        if (heightMode == PADDING_MODE) {
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec, while height ignores heightMeasureSpec entirely.
        if (heightMode == SPACE_MODE) {
            int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            int height = statusBarHeight;
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
