package net.meltefen.keyboardpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Panel shown in place of the soft keyboard (e.g. emoji); KeyboardUtil gives it the keyboard's
 * height so switching between the two does not move the screen.
 */
public class KPSwitchPanelLinearLayout extends LinearLayout {

    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void refreshHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            requestLayout();
        }
    }
}
