/*
 * Binds the seven annotated views of a ManageListAdapter.GoldHolder row and clears them again. The
 * constructor looks each view up by id in the row view and stores it in the holder, and unbind
 * sets those fields back to null. ButterKnife.bind in the holder's constructor creates this
 * object, so every id here must exist in the row layout with the listed type.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class ManageListAdapter$GoldHolder_ViewBinding implements Unbinder {
  private ManageListAdapter.GoldHolder target;

  public ManageListAdapter$GoldHolder_ViewBinding(ManageListAdapter.GoldHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class, so a
    // layout change shows up here when the row is created.
    target.idcard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'idcard'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
    target.xia = Utils.findRequiredViewAsType(source, R.id.xia, "field 'xia'", RelativeLayout.class);
    target.item_ll = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'item_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManageListAdapter.GoldHolder target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idcard = null;
    target.mobile = null;
    target.name = null;
    target.count = null;
    target.place = null;
    target.xia = null;
    target.item_ll = null;
  }
}
