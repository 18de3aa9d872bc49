/*
 * Fills the count, daozhang, delete and xuan fields of a ZhifuViewHolder from views found by id in
 * a row, with delete taken from id delete_text. Each lookup fails at once on a missing id or a
 * wrong view type. unbind nulls all four fields and may run only once.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class AlipayAdapter$ZhifuViewHolder_ViewBinding implements Unbinder {
    private AlipayAdapter.ZhifuViewHolder target;

    public AlipayAdapter$ZhifuViewHolder_ViewBinding(AlipayAdapter.ZhifuViewHolder target, View source) {
        this.target = target;

        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.daozhang = Utils.findRequiredViewAsType(source, R.id.daozhang, "field 'daozhang'", TextView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'delete'", TextView.class);
        target.xuan = Utils.findRequiredViewAsType(source, R.id.xuan, "field 'xuan'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AlipayAdapter.ZhifuViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind hits the null check above and throws.
        this.target = null;

        target.count = null;
        target.daozhang = null;
        target.delete = null;
        target.xuan = null;
    }
}
