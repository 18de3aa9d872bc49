/*
 * Base for the bottom-sheet picker dialogs. The constructor builds, in code, a white vertical
 * layout: a bar with a cancel label, a stretching title and a submit label, then a 1px divider,
 * then a horizontal row that subclasses fill through addWheel. It then pins the dialog window to
 * the bottom at full width. Cancel only dismisses, while submit dismisses and then calls the
 * subclass's onSubmit. Subclasses restyle the shared views once super() returns, and show displays
 * the dialog.
 */
package net.meltefen.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Bottom dialog with a cancel / title / confirm bar over a row of wheels.
 */
abstract class BasePickerView {
    /**
     * Package-visible so subclasses can restyle these views and reach the dialog after this
     * constructor has run.
     */
    final Context context;
    final Dialog dialog;
    final TextView cancel, title, submit;
    final View divider;
    private final LinearLayout wheels;

    BasePickerView(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // Requested before setContentView below, since window features must be set before any
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 12dp of padding around each bar label; e.g. 36px at density 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        cancel = new TextView(context);
        cancel.setText("取消");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        submit = new TextView(context);
        submit.setText("确定");
        for (TextView view : new TextView[]{cancel, title, submit}) {
            view.setPadding(pad, pad, pad, pad);
            view.setTextSize(16);
            view.setTextColor(Color.DKGRAY);
        }
        bar.addView(cancel);
        // Zero width with weight 1 lets the title take all the room left between the two labels.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        wheels = new LinearLayout(context);
        root.addView(wheels);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the subclass reads its wheels and notifies its
                // listener.
                dialog.dismiss();
                onSubmit(v);
            }
        });
        dialog.setContentView(root);
        // The window's gravity and size are set after the content, so the sheet spans the screen
        // width and is only as tall as its content.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        // Keeps focus away from the NumberPicker's inner text field, so values are picked by
        // scrolling rather than typed.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Every wheel gets an equal share of the row's width.
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }
}
