/*
 * Button settings a ConfigButton callback may change; text defaults to black.
 */
package net.meltefen.dialog.params;

import android.graphics.Color;

public class ButtonParams {
    public int textColor = Color.BLACK;
}
