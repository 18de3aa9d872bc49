/*
 * Fills the head, name, go and status fields of a CompanyContactAdapter.CommentHolder from views
 * found by id in a contact row. A missing id or a wrong view type fails at construction. unbind
 * nulls the four fields, and a second call throws IllegalStateException.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.torrovan.anydoor.app.R;

public class CompanyContactAdapter$CommentHolder_ViewBinding implements Unbinder {
    private CompanyContactAdapter.CommentHolder target;

    public CompanyContactAdapter$CommentHolder_ViewBinding(CompanyContactAdapter.CommentHolder target,
                                                           View source) {
        this.target = target;

        target.head = Utils.findRequiredViewAsType(source, R.id.im_item_company_contact, "field 'head'", EaseImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_item_company_contact_name, "field 'name'", TextView.class);
        // go is the TextView that CompanyContactAdapter returns from getItemRootView, so it must
        // exist at this id.
        target.go = Utils.findRequiredViewAsType(source, R.id.tv_item_company_contact_go, "field 'go'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.tv_item_company_contact_status, "field 'status'", TextView.class);
    }

    @Override
    public void unbind() {
        CompanyContactAdapter.CommentHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first so the null check above catches repeated calls.
        this.target = null;

        target.head = null;
        target.name = null;
        target.go = null;
        target.status = null;
    }
}
