// Stand-in for the app's modified EaseUI smiley helper. The stand-in's emojicons are Unicode emoji, which text views
// draw themselves, so smiley text needs no image spans.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.EditText;
import android.widget.TextView;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, String text, EditText editText) {
        return new SpannableString(text);
    }

    public static void setSmiledText(Context context, String text, TextView textView) {
        textView.setText(new SpannableString(text));
    }

    /**
     * Cuts the text to maxLength characters, not inside an emoji.
     */
    public static void setMaxLengthSmiledText(Context context, Editable editable, EditText editText, int maxLength) {
        if (editable.length() > maxLength) {
            editable.delete(Character.isHighSurrogate(editable.charAt(maxLength - 1)) ? maxLength - 1 : maxLength, editable.length());
        }
    }
}
