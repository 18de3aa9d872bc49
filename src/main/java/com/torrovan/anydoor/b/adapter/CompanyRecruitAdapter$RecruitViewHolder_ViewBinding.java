/*
 * Fills a RecruitViewHolder's title, salary, address and num TextViews from views found by id in a
 * recruitment row. It fails at construction if any id is missing or is not a TextView. unbind
 * nulls all four fields and throws IllegalStateException if the bindings were already cleared.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class CompanyRecruitAdapter$RecruitViewHolder_ViewBinding implements Unbinder {
    private CompanyRecruitAdapter.RecruitViewHolder target;

    public CompanyRecruitAdapter$RecruitViewHolder_ViewBinding(CompanyRecruitAdapter.RecruitViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_recruit_title, "field 'title'", TextView.class);
        target.salary = Utils.findRequiredViewAsType(source, R.id.tv_item_recruit_salary, "field 'salary'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.tv_item_recruit_address, "field 'address'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.tv_item_recruit_num, "field 'num'", TextView.class);
    }

    @Override
    public void unbind() {
        CompanyRecruitAdapter.RecruitViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes a repeated unbind reach the exception above.
        this.target = null;

        target.title = null;
        target.salary = null;
        target.address = null;
        target.num = null;
    }
}
