/*
 * Builds an AlertDialog from the Builder's settings on the first showAlert and shows that same
 * dialog again on later calls, so Builder changes made after that first call don't reach the
 * title, message or buttons. Clicks go through Answer, which reads the callback from the Builder
 * only when a button is pressed. Button colors are set after each show, because AlertDialog's
 * getButton only returns the buttons once the dialog has been shown. The static loading helpers
 * build a separate plain Dialog with a spinner and optional text and never touch a Builder.
 */
package net.meltefen.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.meltefen.callback.ActionCallback;

/**
 * A confirm dialog with a left and a right button; its callback gets 4 for the left button and 5
 * for the right one. showTip shows a loading dialog.
 */
public class TipDialog {
    private final Builder builder;
    private AlertDialog dialog;

    /**
     * Private: instances come only from Builder.build, which passes itself in.
     */
    private TipDialog(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        showAlert();
    }

    public AlertDialog showAlert() {
        Builder b = builder;
        if (dialog == null) {
            AlertDialog.Builder ab = new AlertDialog.Builder(b.context).setCancelable(b.cancelable).setTitle(b.title);
            // A nonzero messageRes wins over message; 0 counts as unset because resource ids are
            // never 0.
            ab.setMessage(b.messageRes != 0 ? b.context.getString(b.messageRes) : b.message);
            if (b.leftText != null) {
                // Without leftText there is no negative button, so code 4 can never be reported.
                ab.setNegativeButton(b.leftText, new Answer(4));
            }
            // Without any button text there is still a right button to close it with.
            if (b.rightText != null || b.leftText == null) {
                ab.setPositiveButton(b.rightText != null ? b.rightText : "确定", new Answer(5));
            }
            dialog = ab.create();
        }
        dialog.show();
        // A color of 0 means unset and leaves the platform's button color; set colors are applied
        // again on every show.
        if (b.leftColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(b.context, b.leftColor));
        }
        if (b.rightColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(b.context, b.rightColor));
        }
        return dialog;
    }

    private class Answer implements DialogInterface.OnClickListener {
        private final int code;

        Answer(int code) {
            this.code = code;
        }

        @Override
        public void onClick(DialogInterface d, int which) {
            // With no callback the click only dismisses the dialog, as AlertDialog buttons do by
            // default.
            if (builder.callback != null) {
                builder.callback.handleAction(code);
            }
        }
    }

    /**
     * A loading dialog, shown at once; msg may be empty.
     */
    public static Dialog showTip(Context context, String msg) {
        return loading(context, msg, false);
    }

    public static Dialog showTipCancelable(Context context, String msg) {
        return loading(context, msg, true);
    }

    /**
     * The content is built in code: a vertical, centered layout padded 20 dp, holding a
     * ProgressBar and, below it, an optional text.
     */
    private static Dialog loading(Context context, String msg, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = DeviceUtil.dp2px(context, 20);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        // A null or empty msg gives a spinner with no text.
        if (!TextUtils.isEmpty(msg)) {
            TextView text = new TextView(context);
            text.setText(msg);
            layout.addView(text);
        }
        dialog.setContentView(layout);
        // When not cancelable, neither the back key nor a touch outside closes it, so the caller
        // must dismiss the returned Dialog.
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * Fluent setters each store one value and return this. The values are read only when showAlert
     * first builds the dialog, apart from callback, which is read on each click.
     */
    public static class Builder {
        private final Context context;
        private String title, message, leftText, rightText;
        private int messageRes, leftColor, rightColor;
        /**
         * Defaults to true, so back and outside touches dismiss the dialog unless
         * setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private ActionCallback<Integer> callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageRes(@StringRes int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setLeftColor(@ColorRes int leftColor) {
            this.leftColor = leftColor;
            return this;
        }

        public Builder setRightColor(@ColorRes int rightColor) {
            this.rightColor = rightColor;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCallback(ActionCallback<Integer> callback) {
            this.callback = callback;
            return this;
        }

        public TipDialog build() {
            return new TipDialog(this);
        }
    }
}
