/*
 * Holds the typed digits only in input; the six boxes show a dot per digit, never the digit
 * itself. Keyboard calls add and remove, which are package-private so only classes in this package
 * can type, and clear empties everything from outside.
 */
package com.torrovan.anydoor.b.widget.password;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes for a payment password typed on a Keyboard, each digit shown as a dot. The sixth
 * digit hands the password to the listener.
 */
public class PayEditText extends LinearLayout {

    private static final int LENGTH = 6;
    private final StringBuilder input = new StringBuilder();
    private OnInputFinishedListener listener;

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = (int) (44 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setBackgroundResource(android.R.drawable.edit_text);
            addView(box, new LayoutParams(0, height, 1));
        }
    }

    void add(String digit) {
        // When full, extra digits are ignored until one is removed, so the listener fires once per
        // completed entry.
        if (input.length() == LENGTH) {
            return;
        }
        // The box at index length - 1 belongs to this digit: the first digit fills box 0.
        input.append(digit);
        ((TextView) getChildAt(input.length() - 1)).setText("●");
        if (input.length() == LENGTH && listener != null) {
            listener.onInputFinished(input.toString());
        }
    }

    void remove() {
        if (input.length() > 0) {
            // After the delete, length equals the index of the box just emptied: from 6 digits,
            // box 5.
            input.deleteCharAt(input.length() - 1);
            ((TextView) getChildAt(input.length())).setText("");
        }
    }

    public void clear() {
        // Goes through remove so every filled box is blanked too.
        while (input.length() > 0) {
            remove();
        }
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        this.listener = listener;
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }
}
