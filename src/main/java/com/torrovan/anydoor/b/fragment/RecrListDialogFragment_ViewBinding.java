/*
 * Finds RecrListDialogFragment's close button and recycler view in the inflated layout, assigns
 * them to its fields, and routes close-button clicks to close(); unbind undoes all of this. Each
 * lookup throws if the id is missing or the view has another type.
 */
package com.torrovan.anydoor.b.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class RecrListDialogFragment_ViewBinding implements Unbinder {
    private RecrListDialogFragment target;

    private View viewClose;

    public RecrListDialogFragment_ViewBinding(final RecrListDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'close'");
        target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
        viewClose = view;
        // The debouncing listener ignores clicks that arrive before the previous one has settled,
        // so a quick double tap calls close() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RecrListDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind fail at the check above.
        this.target = null;

        target.ibClose = null;
        target.recyclerView = null;

        // viewClose is kept only so its listener, which refers back to the fragment, can be
        // removed here.
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
