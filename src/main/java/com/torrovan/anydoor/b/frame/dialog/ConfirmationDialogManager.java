/*
 * Wraps a themed Dialog that shows a message and two buttons, and forwards each button tap to a
 * caller-supplied OnClickListener. The constructor builds and attaches the whole view, so setText
 * and the button-text setters work before or after showDialog. Neither tap closes the dialog; the
 * caller decides when to call dismiss.
 */
package com.torrovan.anydoor.b.frame.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrovan.anydoor.app.R;

public class ConfirmationDialogManager implements View.OnClickListener {

    private final Button left_bt;
    private final Button right_bt;
    private final TextView textview;
    private final Dialog mDialog;
    private OnClickListener listener;
    private Activity mActivity;

    public ConfirmationDialogManager(Activity activity, OnClickListener listener, String info) {
        this.mActivity = activity;
        this.listener = listener;
        mDialog = new Dialog(activity, R.style.ProgressDialog);
        View view = View.inflate(activity, R.layout.dialog_confirmation, null);
        LinearLayout layout = view.findViewById(R.id.layout);
        // Content width is 70% of the screen width in pixels, truncated by the int cast: a 1080 px
        // screen gives 756 px. getScreenWidth reads mActivity, so that field must already be set
        // when this line runs.
        layout.setLayoutParams(new LinearLayout.LayoutParams((int) (getScreenWidth() * 0.7), LinearLayout.LayoutParams.WRAP_CONTENT));
        textview = view.findViewById(R.id.textview);
        textview.setText(info);
        left_bt = view.findViewById(R.id.cancel_bt);
        left_bt.setOnClickListener(this);
        right_bt = view.findViewById(R.id.ok_bt);
        right_bt.setOnClickListener(this);
        mDialog.setContentView(view);
    }

    public void setText(String info) {
        textview.setText(info);
    }

    public void setLeftButtonText(String text) {
        left_bt.setText(text);
    }

    public void setRightButtonText(String text) {
        right_bt.setText(text);
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void showDialog() {
        mDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Matches the tapped view by id, and calls the listener without a null check.
        if (view.getId() == right_bt.getId())
            listener.onClickRight();
        else if (view.getId() == left_bt.getId())
            listener.onClickLeft();
    }

    public int getScreenWidth() {
        DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Left maps to cancel_bt and right maps to ok_bt.
     */
    public interface OnClickListener {
        void onClickLeft();
        void onClickRight();
    }
}
