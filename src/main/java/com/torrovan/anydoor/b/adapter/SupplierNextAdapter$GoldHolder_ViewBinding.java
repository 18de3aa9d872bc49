/*
 * Assigns four text views and the row container of a SupplierNextAdapter.GoldHolder by id, and
 * nulls all five on unbind. item_rl is looked up as a RelativeLayout, so changing that view's type
 * in the layout makes binding throw. ButterKnife.bind finds this class by the holder's binary name
 * plus "_ViewBinding".
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class SupplierNextAdapter$GoldHolder_ViewBinding implements Unbinder {
  private SupplierNextAdapter.GoldHolder target;

  public SupplierNextAdapter$GoldHolder_ViewBinding(SupplierNextAdapter.GoldHolder target,
      View source) {
    this.target = target;

    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    target.workstatus = Utils.findRequiredViewAsType(source, R.id.workstatus, "field 'workstatus'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.item_rl = Utils.findRequiredViewAsType(source, R.id.item_rl, "field 'item_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SupplierNextAdapter.GoldHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws at the check above.
    this.target = null;

    target.nickname = null;
    target.workstatus = null;
    target.mobile = null;
    target.name = null;
    target.item_rl = null;
  }
}
