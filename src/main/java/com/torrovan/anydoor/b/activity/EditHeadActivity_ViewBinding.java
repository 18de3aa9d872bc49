/*
 * Connects EditHeadActivity's layout to its field and its click handler. The constructor finds the
 * head image view and four text views under the given root. Each of those four clicks reaches
 * onViewClicked through a debouncing listener. The views are kept in fields so that unbind can
 * detach their listeners. unbind works once; a second call throws.
 */
package com.torrovan.anydoor.b.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class EditHeadActivity_ViewBinding implements Unbinder {
    private EditHeadActivity target;

    private View viewEditTake;
    private View viewEditChoose;
    private View viewEditSave;
    private View viewEditCancel;

    public EditHeadActivity_ViewBinding(final EditHeadActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the view is missing or has the wrong type, and the quoted
        // description names the failing field or method.
        target.mImEditHead = Utils.findRequiredViewAsType(source, R.id.im_edit_head, "field 'mImEditHead'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit_take, "method 'onViewClicked'");
        viewEditTake = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_choose, "method 'onViewClicked'");
        viewEditChoose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_save, "method 'onViewClicked'");
        viewEditSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_cancel, "method 'onViewClicked'");
        viewEditCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        EditHeadActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail fast. The field and all four listeners
        // are then released, so the views no longer point back to the activity.
        this.target = null;

        target.mImEditHead = null;

        viewEditTake.setOnClickListener(null);
        viewEditTake = null;
        viewEditChoose.setOnClickListener(null);
        viewEditChoose = null;
        viewEditSave.setOnClickListener(null);
        viewEditSave = null;
        viewEditCancel.setOnClickListener(null);
        viewEditCancel = null;
    }
}
