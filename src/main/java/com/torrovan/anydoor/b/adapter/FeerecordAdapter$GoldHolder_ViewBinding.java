/*
 * Assigns and clears the five ButterKnife-bound TextViews of a FeerecordAdapter.GoldHolder; the
 * nickname field is filled from the view with id nick_name.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class FeerecordAdapter$GoldHolder_ViewBinding implements Unbinder {
  private FeerecordAdapter.GoldHolder target;

  public FeerecordAdapter$GoldHolder_ViewBinding(FeerecordAdapter.GoldHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, naming the field in
    // the message.
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  public void unbind() {
    FeerecordAdapter.GoldHolder target = this.target;
    // Target is nulled first, so a second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickname = null;
    target.name = null;
    target.status = null;
    target.day = null;
    target.money = null;
  }
}
