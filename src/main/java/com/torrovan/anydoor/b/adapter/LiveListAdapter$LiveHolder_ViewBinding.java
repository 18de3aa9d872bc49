/*
 * Binds the six child views of a live-list row to the fields of a LiveListAdapter.LiveHolder and
 * later clears them, in the form ButterKnife's Unbinder expects. The constructor looks up every
 * view by id and expected type as soon as it runs, so a layout that lacks any of these ids, or has
 * a different view type under one, fails at construction rather than at first use. unbind releases
 * the holder and nulls the same six fields, and it can succeed only once.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class LiveListAdapter$LiveHolder_ViewBinding implements Unbinder {
    private LiveListAdapter.LiveHolder target;

    public LiveListAdapter$LiveHolder_ViewBinding(LiveListAdapter.LiveHolder target, View source) {
        this.target = target;

        target.imgLiveLogo = Utils.findRequiredViewAsType(source, R.id.img_live_logo, "field 'imgLiveLogo'", ImageView.class);
        target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
        target.tvRecrCount = Utils.findRequiredViewAsType(source, R.id.tv_recr_count, "field 'tvRecrCount'", TextView.class);
        target.tvRecrName = Utils.findRequiredViewAsType(source, R.id.tv_recr_name, "field 'tvRecrName'", TextView.class);
        target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
        target.btnLiveStatus = Utils.findRequiredViewAsType(source, R.id.btn_live_status, "field 'btnLiveStatus'", Button.class);
    }

    @Override
    public void unbind() {
        LiveListAdapter.LiveHolder target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLiveLogo = null;
        target.tvLiveName = null;
        target.tvRecrCount = null;
        target.tvRecrName = null;
        target.tvLiveTime = null;
        target.btnLiveStatus = null;
    }
}
