/*
 * A dialog with cancel and confirm buttons: cancel dismisses it, while confirm starts
 * RealNameAuthenticationActivity through the constructor's context and leaves the dialog open.
 * Each key event first notifies the OnDispatchListener, if one is set, and then goes through
 * normal dispatch.
 */
package com.torrovan.anydoor.b.frame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.activity.RealNameAuthenticationActivity;

public class RealNameDialog extends Dialog implements View.OnClickListener {

    private Button ok_bt;
    private Context context;
    private OnDispatchListener listener;

    public RealNameDialog(Context context) {
        super(context, R.style.ProgressDialog);
        View view = View.inflate(context, R.layout.dialog_real_name, null);
        Button cancel_bt = view.findViewById(R.id.cancel_bt);
        cancel_bt.setOnClickListener(this);
        this.context = context;
        ok_bt = view.findViewById(R.id.ok_bt);
        ok_bt.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs for every key event, both down and up, before the base class handles keys such as
        // back.
        if (listener != null)
            listener.onDispatch();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_bt:
                dismiss();
                break;
            case R.id.ok_bt:
                Intent intent = new Intent();
                intent.setClass(getContext(), RealNameAuthenticationActivity.class);
                // The activity is started from the stored context; getContext() is used only to
                // build the intent.
                context.startActivity(intent);
                break;
        }
    }


    public interface OnDispatchListener {
        void onDispatch();
    }
}
