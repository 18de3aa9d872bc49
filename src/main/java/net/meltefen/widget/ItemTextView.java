/*
 * Inflates a fixed row layout into itself and fills its left label, right label and two icons from
 * XML attributes that are read once in the constructor. The constructor stores each attribute in a
 * field, falling back to 16sp and 14sp text sizes and the default font colour. refreshViews then
 * looks up the child views and applies those fields to them. The text setters and the getter work
 * on the child TextViews that refreshViews caches, so they can be used only after construction.
 */
package net.meltefen.widget;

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

import net.meltefen.base.R;

public class ItemTextView extends LinearLayout {
	/**
	 * Cached by refreshViews and null until it runs.
	 */
	private TextView leftTextView, rightTextView;
	private ImageView rightImageView;
	private String rightText;
	private String leftText;
	private int rightTextSize;
	private int leftTextSize;
	/**
	 * Drawable resource ids, where -1 marks an absent attribute. An absent left image hides the
	 * left icon, and an absent right image skips setting the right one.
	 */
	private int leftImageRes;
	private int rightImageRes;
	private int leftTextColor;
	private int rightTextColor;// 字色
	/**
	 * Pixel values from getDimensionPixelSize, where 0 leaves the inflated layout's own padding or
	 * margin untouched.
	 */
	private int paddingLeftRight;
	private int leftDrawablePadding, rightDrawablePadding;
	private Drawable background;
	private boolean rightImageVisible;

	public ItemTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The layout must be inflated into this view before refreshViews, which finds its children
		// by id.
		inflate(context, R.layout.layout_item_textview, this);
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		// Converted to pixels up front because getDimensionPixelSize returns pixels. For example,
		// 16sp at a scaled density of 2 gives 32 px.
		int defaultLeftTextSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 16, dm);
		int defaultLeftTextColor = ContextCompat.getColor(getContext(),
				R.color.c_font_default);
		int defaultRightTextSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 14, dm);
		int defaultRightTextColor = ContextCompat.getColor(getContext(),
				R.color.c_font_default);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.ItemTextView);
		this.leftImageRes = ta.getResourceId(R.styleable.ItemTextView_im_left,
				-1);
		this.rightImageRes = ta.getResourceId(
				R.styleable.ItemTextView_im_right, -1);
		// Defaults to false, so the right icon stays hidden unless this attribute is true, even
		// when a right image is given.
		rightImageVisible = ta.getBoolean(
				R.styleable.ItemTextView_im_right_visiable, false);
		this.leftText = ta.getString(R.styleable.ItemTextView_text_left);
		this.leftTextSize = ta.getDimensionPixelSize(
				R.styleable.ItemTextView_text_left_size, defaultLeftTextSize);
		this.leftTextColor = ta.getColor(
				R.styleable.ItemTextView_text_left_color, defaultLeftTextColor);
		this.rightText = ta.getString(R.styleable.ItemTextView_text_right);
		this.rightTextSize = ta.getDimensionPixelSize(
				R.styleable.ItemTextView_text_right_size, defaultRightTextSize);
		this.rightTextColor = ta.getColor(
				R.styleable.ItemTextView_text_right_color,
				defaultRightTextColor);
		this.paddingLeftRight = ta.getDimensionPixelSize(
				R.styleable.ItemTextView_padding_left_right, 0);
		this.leftDrawablePadding = ta.getDimensionPixelSize(
				R.styleable.ItemTextView_padding_left_drawable, 0);
		this.rightDrawablePadding = ta.getDimensionPixelSize(
				R.styleable.ItemTextView_padding_right_drawable, 0);
		// Captures the background the superclass read from the standard attribute, so refreshViews
		// can apply it to the inner container.
		this.background = this.getBackground();
		ta.recycle();
		this.refreshViews();
	}

	private void refreshViews() {
		leftTextView = ((TextView) this
				.findViewById(R.id.tv_item_textview_textleft));
		rightTextView = ((TextView) this
				.findViewById(R.id.tv_item_textview_textright));
		ImageView leftImageView = ((ImageView) this
				.findViewById(R.id.im_item_textview_left));
		rightImageView = ((ImageView) this
				.findViewById(R.id.im_item_textview_right));
		LinearLayout parentContainer = (LinearLayout) this
				.findViewById(R.id.ll_item_container);
		// Only horizontal padding is given here, so once a non-zero value is set the container's
		// top and bottom padding become 0.
		if (this.paddingLeftRight != 0)
			parentContainer.setPadding(this.paddingLeftRight, 0,
					this.paddingLeftRight, 0);
		// 设置普通属性
		leftTextView
				.setText(this.leftText == null ? "" : this.leftText.toString());
		// Sizes are already in pixels, so the unit is PX to avoid scaling them a second time.
		leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
		leftTextView.setTextColor(leftTextColor);
		rightTextView.setText(this.rightText == null ? ""
				: this.rightText.toString());
		rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
		rightTextView.setTextColor(rightTextColor);
		// 设置图片源
		if (this.leftImageRes != -1) {
			// The left spacing is a right margin on the icon and is applied only when the icon
			// exists. With no resource, the icon is removed from layout with GONE.
			leftImageView.setImageResource(leftImageRes);
			if (this.leftDrawablePadding != 0) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftImageView
						.getLayoutParams();
				params.rightMargin = this.leftDrawablePadding;
				leftImageView.setLayoutParams(params);
			}
		}else leftImageView.setVisibility(View.GONE);
		if (this.rightImageRes != -1) {
			rightImageView.setImageResource(rightImageRes);
		}
		// Visibility depends only on the flag, not on whether a right image resource was set. The
		// margin below is applied in both cases.
		rightImageView.setVisibility(rightImageVisible ? View.VISIBLE : View.GONE);
			if (this.rightDrawablePadding != 0) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightImageView
						.getLayoutParams();
				params.leftMargin = this.rightDrawablePadding;
				rightImageView.setLayoutParams(params);
			}
		// 设置背景
		if (background != null)
			parentContainer.setBackground(background);
	}

	public void setRightStr(String s) {
		this.rightTextView.setText((s == null ? "" : s));
	}

	public String getRightStr() {
		// Returns the shown text trimmed of leading and trailing whitespace, so " 5 " reads back
		// as "5".
		return this.rightTextView.getText().toString().trim();
	}

	public void setLeftStr(String s) {
		this.leftTextView.setText((s == null ? "" : s));
	}
}
