package net.meltefen.dialog.params;

public class DialogParams {
    /**
     * Window animation style resource; 0 keeps the default.
     */
    public int animStyle;
}
