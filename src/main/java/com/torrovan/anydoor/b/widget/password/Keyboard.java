/*
 * Builds a 4 by 3 grid of buttons from KEYS, row by row, each sharing its row's width equally; a
 * key's index in KEYS decides what a tap does. Every tap goes straight to the target PayEditText,
 * which must be set before the first tap.
 */
package com.torrovan.anydoor.b.widget.password;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A number pad (1-9, 0 and delete) typing into its target PayEditText.
 */
public class Keyboard extends LinearLayout {

    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
    private PayEditText target;

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                // Index 9 is the blank key, disabled below; index 11 is delete, and the rest add
                // their digit.
                final int index = row * 3 + col;
                Button key = new Button(context);
                key.setText(KEYS[index]);
                key.setEnabled(!KEYS[index].isEmpty());
                key.setOnClickListener(v -> {
                    if (index == 11) {
                        target.remove();
                    } else {
                        target.add(KEYS[index]);
                    }
                });
                line.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line);
        }
    }

    public void setTarget(PayEditText target) {
        this.target = target;
    }
}
