package net.meltefen.dialog.config;

import net.meltefen.dialog.params.ButtonParams;

/**
 * Lets the caller adjust the dialog's button before it is built.
 */
public interface ConfigButton {
    void onConfigButton(ButtonParams params);
}
