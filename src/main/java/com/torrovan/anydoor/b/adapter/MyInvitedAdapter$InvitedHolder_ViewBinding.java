/*
 * Binds six TextViews of a MyInvitedAdapter.InvitedHolder row by id, and sets them back to null on
 * unbind. The object is created by ButterKnife.bind in the holder's constructor.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class MyInvitedAdapter$InvitedHolder_ViewBinding implements Unbinder {
  private MyInvitedAdapter.InvitedHolder target;

  public MyInvitedAdapter$InvitedHolder_ViewBinding(MyInvitedAdapter.InvitedHolder target,
      View source) {
    this.target = target;

    // Required lookups throw when the row is created if an id is missing or the view is not a
    // TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCompany1 = Utils.findRequiredViewAsType(source, R.id.tv_company1, "field 'tvCompany1'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
  }

  @Override
  public void unbind() {
    MyInvitedAdapter.InvitedHolder target = this.target;
    // target is cleared first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCode = null;
    target.tvCompany = null;
    target.tvTime = null;
    target.tvCompany1 = null;
    target.tvTime1 = null;
  }
}
