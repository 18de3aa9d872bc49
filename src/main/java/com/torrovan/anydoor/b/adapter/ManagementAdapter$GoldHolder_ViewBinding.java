/*
 * Binds the five annotated TextViews of a ManagementAdapter.GoldHolder row by id when
 * ButterKnife.bind runs in the holder's constructor, and sets them back to null in unbind.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class ManagementAdapter$GoldHolder_ViewBinding implements Unbinder {
  private ManagementAdapter.GoldHolder target;

  public ManagementAdapter$GoldHolder_ViewBinding(ManagementAdapter.GoldHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row view or the view is not a TextView.
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  public void unbind() {
    ManagementAdapter.GoldHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickname = null;
    target.name = null;
    target.status = null;
    target.day = null;
    target.money = null;
  }
}
