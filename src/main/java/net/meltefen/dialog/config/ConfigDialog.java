package net.meltefen.dialog.config;

import net.meltefen.dialog.params.DialogParams;

/**
 * Lets the caller adjust the dialog's window before it is built.
 */
public interface ConfigDialog {
    void onConfigDialog(DialogParams params);
}
