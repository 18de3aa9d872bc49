/*
 * An image view that can derive one side of its measured size from the other by a fixed ratio.
 * widthRatio gives width as a multiple of height, heightRatio gives height as a multiple of width,
 * and -1 marks either as unset. When a fit flag is on and the matching ratio is unset, onMeasure
 * takes the ratio from the current drawable's intrinsic aspect, which the image setters refresh.
 * Setting both ratios to positive values makes onMeasure throw.
 */
package net.meltefen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import net.meltefen.base.R;

public class RatioImageView extends AppCompatImageView {
    private boolean fitWidthToDrawable,fitHeightToDrawable;
    private float heightRatio,widthRatio;
    /**
     * Intrinsic width divided by intrinsic height of the current drawable. Only a value above 0 is
     * used for measuring.
     */
    private float drawableAspectRatio=-1F;
    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Ratios are set to -1 before the attributes load, so an absent attribute leaves them
        // unset.
        heightRatio=-1;
        widthRatio=-1;
        loadAttributes(attrs);
        // Field initializers run after the super constructor returns, so any aspect computed while
        // it applied a source drawable has been reset to -1. It is recomputed here.
        if(getDrawable()!=null)
            drawableAspectRatio = getDrawable().getIntrinsicWidth() * 1.0f / getDrawable().getIntrinsicHeight();
    }
    public void setmIsWidthFitDrawableSizeRatio(boolean mIsWidthFitDrawableSizeRatio) {
        this.fitWidthToDrawable = mIsWidthFitDrawableSizeRatio;
    }

    public void setmIsHeightFitDrawableSizeRatio(boolean mIsHeightFitDrawableSizeRatio) {
        this.fitHeightToDrawable = mIsHeightFitDrawableSizeRatio;
    }

    /**
     * The ratio and fit setters only store the value, which is used at the next measure pass.
     */
    public void setmWidthRatio(float mWidthRatio) {

        this.widthRatio = mWidthRatio;
    }

    public void setmHeightRatio(float mHeightRatio) {
        this.heightRatio = mHeightRatio;
    }

    private void loadAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs,R.styleable.RatioImageView);
        fitWidthToDrawable=ta.getBoolean(R.styleable.RatioImageView_is_width_fix_drawable_size_ratio,fitWidthToDrawable);
        fitHeightToDrawable=ta.getBoolean(R.styleable.RatioImageView_is_height_fix_drawable_size_ratio,fitHeightToDrawable);
        heightRatio=ta.getFloat(R.styleable.RatioImageView_height_to_width_ratio,heightRatio);
        widthRatio=ta.getFloat(R.styleable.RatioImageView_width_to_height_ratio,widthRatio);
        ta.recycle();
    }
    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if(getDrawable()!=null) {
            drawableAspectRatio = getDrawable().getIntrinsicWidth() * 1.0f / getDrawable().getIntrinsicHeight();
            // A relayout is requested only when a fit flag lets the new aspect affect measuring.
            if (drawableAspectRatio > 0 && (fitWidthToDrawable || fitHeightToDrawable)) {
                requestLayout();
            }
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if(getDrawable()!=null) {
            drawableAspectRatio = getDrawable().getIntrinsicWidth() * 1.0f / getDrawable().getIntrinsicHeight();
            if (drawableAspectRatio > 0 && (fitWidthToDrawable || fitHeightToDrawable)) {
                requestLayout();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float wRatio=widthRatio,hRatio=heightRatio;
        if(drawableAspectRatio>0){
            // A derived ratio is used only if none was set, and width fit takes priority. For
            // example, aspect 2.0 with height fit gives heightRatio 0.5.
            if(fitWidthToDrawable&&wRatio<0)
                wRatio=drawableAspectRatio;
             else if(fitHeightToDrawable&&hRatio<0)
                hRatio=1/drawableAspectRatio;
        }
        if(hRatio>0&&wRatio>0) throw new RuntimeException("高度和宽度不能同时设置百分比！！");
        else if(wRatio>0){
            // Width follows height: a height size of 200 with a ratio of 1.5 measures both sides
            // EXACTLY at 300 by 200. Only the size of the incoming spec is used, whatever its
            // mode.
            int h=MeasureSpec.getSize(heightMeasureSpec);
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) (h*wRatio), MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        else if(hRatio>0){
            // Height follows width: a width of 400 with a ratio of 0.5 measures 400 by 200.
            int w=MeasureSpec.getSize(widthMeasureSpec);
            super.onMeasure(MeasureSpec.makeMeasureSpec(w,MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec((int)(w*hRatio),MeasureSpec.EXACTLY));
        }
        else super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }
}
