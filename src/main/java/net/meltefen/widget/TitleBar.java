/*
 * Builds its own children in code: a back arrow on the left, a single-line title centered on the
 * whole bar, a text and an image that both align to the right edge and stay GONE until set, and a
 * divider along the bottom. All but the divider are wrap_content and vertically centered. One
 * right listener serves both right views. onMeasure holds the height at the 48 dp minimum unless
 * the parent gives an exact height.
 */
package net.meltefen.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.meltefen.util.DeviceUtil;

/**
 * The screen's top bar: back button on the left, title in the middle, a text or image button on
 * the right (shown once set) and a line at the bottom.
 */
public class TitleBar extends RelativeLayout {
    private final ImageView back;
    private final TextView title;
    private final TextView rightText;
    private final ImageView rightImage;
    private final View line;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = DeviceUtil.dp2px(context, 12);
        setMinimumHeight(DeviceUtil.dp2px(context, 48));
        // A background given in XML attributes is kept; only a bar without one is made white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        back = new ImageView(context);
        back.setImageDrawable(AppCompatResources.getDrawable(context, android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material));
        back.setPadding(pad, pad, pad, pad);
        addView(back, params(ALIGN_PARENT_LEFT));
        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setSingleLine();
        // Centered on the whole bar, whichever side buttons are visible.
        addView(title, params(CENTER_IN_PARENT));
        rightText = new TextView(context);
        rightText.setTextColor(Color.DKGRAY);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setPadding(pad, pad, pad, pad);
        rightText.setVisibility(GONE);
        addView(rightText, params(ALIGN_PARENT_RIGHT));
        rightImage = new ImageView(context);
        rightImage.setPadding(pad, pad, pad, pad);
        rightImage.setVisibility(GONE);
        addView(rightImage, params(ALIGN_PARENT_RIGHT));
        line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // A height of 1 here is one pixel, not one dp.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(line, lp);
    }

    // Its own height: a wrap_content RelativeLayout with a bottom-aligned child would take all the height it is offered.
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Example at density 2: a wrap_content bar offered AT_MOST 800 px is measured EXACTLY at
        // 96 px, even when a child would be taller.
        super.onMeasure(widthSpec, MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? heightSpec : MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY));
    }

    /**
     * Each child gets wrap_content, its one horizontal rule, and vertical centering.
     */
    private static LayoutParams params(int rule) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(rule);
        lp.addRule(CENTER_VERTICAL);
        return lp;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setBackVisible(boolean visible) {
        back.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLineVisible(boolean visible) {
        line.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        // The same listener is set on both right views, so it fires for whichever one is shown.
        rightText.setOnClickListener(listener);
        rightImage.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        // Showing the text does not hide the image; both sit in the same right-aligned spot.
        rightText.setVisibility(VISIBLE);
    }

    public void setRightImage(@DrawableRes int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
    }

    public void setRightEnabled(boolean enabled) {
        rightText.setEnabled(enabled);
        // The text is dimmed to 40% when disabled; the image is only disabled and keeps its look.
        rightText.setAlpha(enabled ? 1f : 0.4f);
        rightImage.setEnabled(enabled);
    }
}
