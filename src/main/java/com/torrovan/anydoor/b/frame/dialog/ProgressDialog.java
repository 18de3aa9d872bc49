/*
 * Builds its whole layout in code: a vertical, centred box with a ProgressBar above a TextView, in
 * the ProgressDialog style. setText changes the line under the spinner, and the dispatch listener
 * lets the owner react to Back or any other key while the dialog is showing.
 */
package com.torrovan.anydoor.b.frame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrovan.anydoor.app.R;

/**
 * A spinner with a line of text. Every key event is reported to the dispatch listener first.
 */
public class ProgressDialog extends Dialog {

    private final TextView textView;
    private OnDispatchListener listener;

    public ProgressDialog(Context context) {
        super(context, R.style.ProgressDialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels with the display density, for example 24 × 2.0 = 48 px on a
        // density-2 screen.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        textView = new TextView(context);
        layout.addView(textView);
        setContentView(layout);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setDispatchListener(OnDispatchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs once for each key event, including both the press and the release of a key, so it
        // can fire twice for a single key press.
        if (listener != null)
            listener.onDispatch();
        // The event still reaches the dialog, so its normal key handling is unchanged.
        return super.dispatchKeyEvent(event);
    }

    public interface OnDispatchListener {
        void onDispatch();
    }
}
