package com.torrovan.anydoor.b.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text folded to three lines ending in an ellipsis; a tap unfolds it, another folds it again.
 */
public class FolderTextView extends TextView {

    private static final int FOLDED_LINES = 3;
    private boolean folded = true;

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(FOLDED_LINES);
        setOnClickListener(v -> {
            folded = !folded;
            setMaxLines(folded ? FOLDED_LINES : Integer.MAX_VALUE);
        });
    }
}
