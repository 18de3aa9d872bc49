/*
 * Centres the text and its left compound drawable together as one block by shifting the canvas
 * before the normal draw. The block width is the text width, or the hint width when the text is
 * empty, plus the drawable's intrinsic width and the drawable padding. Only the left drawable is
 * taken into account.
 */
package net.meltefen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

 public class MidDrawTextView extends android.support.v7.widget.AppCompatTextView{
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable leftDrawable = drawables[0];
        if(leftDrawable!=null) {
            float textWidth;
            CharSequence hint=getHint();
            CharSequence text=getText();
            if(!TextUtils.isEmpty(text))
                textWidth = getPaint().measureText(getText().toString());
            else if(!TextUtils.isEmpty(hint))
                textWidth= getPaint().measureText(hint.toString());
            else textWidth=0;
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = leftDrawable.getIntrinsicWidth();
            float bodyWidth = (textWidth + drawableWidth + drawablePadding);
            // Example: a width of 300, paddings of 10 and 10, text of 100, a drawable of 24 and
            // padding of 8 give a block of 132 and a shift of (300 - 132 - 20) / 2 = 74.
            canvas.translate((this.getWidth() - bodyWidth - getPaddingLeft() - getPaddingRight()) / 2, 0);
        }
        super.onDraw(canvas);
    }

    protected MidDrawTextView() {
        super(null);
    }

    public MidDrawTextView(Context context) {
        super(context);
    }

    public MidDrawTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
