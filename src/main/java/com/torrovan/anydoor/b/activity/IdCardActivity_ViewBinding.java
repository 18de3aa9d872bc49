/*
 * Binds IdCardActivity's annotated view fields to views found by id in the source view, and routes
 * shenqing clicks to onViewClicked. unbind nulls those fields and removes the listener, and it may
 * run only once. Required lookups throw if the layout lacks an id, so the layout and fields must
 * stay in step.
 */
package com.torrovan.anydoor.b.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.widget.GridViewInView;

public class IdCardActivity_ViewBinding implements Unbinder {
    private IdCardActivity target;

    /**
     * Holds the clicked view so unbind can detach its listener after the activity's field is
     * cleared.
     */
    private View viewShenqing;

    public IdCardActivity_ViewBinding(final IdCardActivity target, View source) {
        this.target = target;

        View view;
        target.yingye = Utils.findRequiredViewAsType(source, R.id.yingye, "field 'yingye'", TextView.class);
        // One lookup serves both the shenqing field and its click handler, so the same view gets
        // the cast and the listener.
        view = Utils.findRequiredView(source, R.id.shenqing, "field 'shenqing' and method 'onViewClicked'");
        target.shenqing = Utils.castView(view, R.id.shenqing, "field 'shenqing'", Button.class);
        viewShenqing = view;
        // DebouncingOnClickListener drops rapid repeat clicks. onViewClicked receives the view,
        // whose id is R.id.shenqing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.zhen = Utils.findRequiredViewAsType(source, R.id.zhen, "field 'zhen'", TextView.class);
        target.fan = Utils.findRequiredViewAsType(source, R.id.fan, "field 'fan'", TextView.class);
        target.grid1 = Utils.findRequiredViewAsType(source, R.id.grid_image, "field 'grid1'", GridViewInView.class);
        target.grid2 = Utils.findRequiredViewAsType(source, R.id.grid_image01, "field 'grid2'", GridViewInView.class);
        target.grid3 = Utils.findRequiredViewAsType(source, R.id.grid_image02, "field 'grid3'", GridViewInView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        IdCardActivity target = this.target;
        // A second unbind throws because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.yingye = null;
        target.shenqing = null;
        target.zhen = null;
        target.fan = null;
        target.grid1 = null;
        target.grid2 = null;
        target.grid3 = null;
        target.image = null;

        // Detaching the listener stops the button from keeping a reference to the activity after
        // unbinding.
        viewShenqing.setOnClickListener(null);
        viewShenqing = null;
    }

}
