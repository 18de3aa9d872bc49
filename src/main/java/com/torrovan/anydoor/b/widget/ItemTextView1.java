/*
 * Builds a row with an optional left icon, a left label, a right text with hint and an optional
 * right image, all configured from XML attributes. The constructor inflates the row layout into
 * this LinearLayout and reads the ItemTextView attributes into fields, with fallback sizes and
 * colors. Only then does it call bindViews, which looks up the inflated children and applies those
 * fields. Afterwards only the two texts can change, through setLeftStr, setRightStr and
 * getRightStr.
 */
package com.torrovan.anydoor.b.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrovan.anydoor.app.R;

public class ItemTextView1 extends LinearLayout {
    private TextView leftText;
    private TextView rightText;
    private ImageView rightImage;

    private int leftIconResId;
    private boolean rightImageVisible;

    private String leftHint;
    private int leftTextSize;
    private int leftTextColor;

    private String rightTextValue;
    private String rightHint;
    private int rightTextSize;
    private int rightTextColor;
    private int rightHintColor;

    private int containerPadding;
    private int leftIconMargin;
    private int rightImageMargin;
    private Drawable defaultBackground;

    public ItemTextView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before bindViews, which finds its children by id in the inflated layout.
     */
    public ItemTextView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_item_textview1, this);
        DisplayMetrics dm = getResources().getDisplayMetrics();

        // Fallback sizes are converted from 16sp and 14sp to pixels so they match
        // getDimensionPixelSize, which also returns pixels.
        int defaultLeftTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm);
        int defaultLeftTextColor = ContextCompat.getColor(getContext(), R.color.c_font2);
        int defaultRightTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm);
        int defaultRightTextColor = ContextCompat.getColor(getContext(), R.color.c_font4);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemTextView);
        // -1 marks a missing left icon; bindViews then hides the left image.
        leftIconResId = typedArray.getResourceId(R.styleable.ItemTextView_im_left, -1);
        rightImageVisible = typedArray.getBoolean(R.styleable.ItemTextView_im_right_visiable, false);

        leftHint = typedArray.getString(R.styleable.ItemTextView_text_left);
        leftTextSize = typedArray.getDimensionPixelSize(R.styleable.ItemTextView_text_left_size, defaultLeftTextSize);
        leftTextColor = typedArray.getColor(R.styleable.ItemTextView_text_left_color, defaultLeftTextColor);

        rightTextValue = typedArray.getString(R.styleable.ItemTextView_text_right);
        rightHint = typedArray.getString(R.styleable.ItemTextView_hint_right);
        rightTextSize = typedArray.getDimensionPixelSize(R.styleable.ItemTextView_text_right_size, defaultRightTextSize);
        rightTextColor = typedArray.getColor(R.styleable.ItemTextView_text_right_color, defaultRightTextColor);
        // The hint color falls back to the same default as the right text color.
        rightHintColor = typedArray.getColor(R.styleable.ItemTextView_hint_right_color, defaultRightTextColor);

        // Zero means the attribute was not set, and bindViews then leaves the layout's own padding
        // or margin in place.
        containerPadding = typedArray.getDimensionPixelSize(R.styleable.ItemTextView_padding_left_right, 0);
        leftIconMargin = typedArray.getDimensionPixelSize(R.styleable.ItemTextView_padding_left_drawable, 0);
        rightImageMargin = typedArray.getDimensionPixelSize(R.styleable.ItemTextView_padding_right_drawable, 0);
        // The background set on this view in XML is kept so bindViews can apply it to the inner
        // container.
        defaultBackground = getBackground();
        typedArray.recycle();
        bindViews();
    }

    private void bindViews() {
        leftText = (TextView) findViewById(R.id.tv_item_textview_textleft);
        rightText = (TextView) findViewById(R.id.tv_item_textview_textright);
        ImageView leftImage = (ImageView) findViewById(R.id.im_item_textview_left);
        rightImage = (ImageView) findViewById(R.id.im_item_textview_right);
        LinearLayout container = (LinearLayout) findViewById(R.id.ll_item_container);


        // Only horizontal padding is applied; top and bottom become 0.
        if (containerPadding != 0) {
            container.setPadding(containerPadding, 0, containerPadding, 0);
        }

        //左文本控件
        leftText.setText(leftHint == null ? "" : leftHint);
        // Sizes are already in pixels, so the PX unit stops them being scaled a second time.
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        leftText.setTextColor(leftTextColor);

        //右文本控件
        rightText.setText(rightTextValue == null ? "" : rightTextValue);
        rightText.setHint(rightHint == null ? "" : rightHint);

        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        rightText.setTextColor(rightTextColor);
        rightText.setHintTextColor(rightHintColor);


        if (leftIconResId != -1) {
            leftImage.setImageResource(leftIconResId);
            if (leftIconMargin != 0) {
                // The margin goes on the icon's right side, between it and the left text.
                LinearLayout.LayoutParams lp = (LayoutParams) leftImage.getLayoutParams();
                lp.rightMargin = leftIconMargin;
                leftImage.setLayoutParams(lp);
            }
        } else {
            leftImage.setVisibility(View.GONE);
        }

        // The right image margin below is applied even when the image is hidden.
        rightImage.setVisibility(rightImageVisible ? View.VISIBLE : View.GONE);
        if (rightImageMargin != 0) {
            LayoutParams lp = (LayoutParams) rightImage.getLayoutParams();
            lp.leftMargin = rightImageMargin;
            rightImage.setLayoutParams(lp);
        }

        // With no background set this is null and the container keeps its own.
        if (defaultBackground != null) {
            container.setBackground(defaultBackground);
        }
    }

    /**
     * Null becomes an empty string so the hint shows instead.
     */
    public void setRightStr(String value) {
        rightText.setText(value == null ? "" : value);
    }

    /**
     * Leading and trailing whitespace is removed, so a blank value returns an empty string.
     */
    public String getRightStr() {
        return rightText.getText().toString().trim();
    }

    public void setLeftStr(String value) {
        leftText.setText(value == null ? "" : value);
    }

}
