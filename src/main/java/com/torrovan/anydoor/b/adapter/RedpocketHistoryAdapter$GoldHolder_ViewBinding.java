/*
 * Connects the four text views of a RedpocketHistoryAdapter.GoldHolder to views in its row by id,
 * and disconnects them again on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by the holder's binary name plus "_ViewBinding", so renaming either class breaks that
 * lookup.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class RedpocketHistoryAdapter$GoldHolder_ViewBinding implements Unbinder {
  private RedpocketHistoryAdapter.GoldHolder target;

  public RedpocketHistoryAdapter$GoldHolder_ViewBinding(RedpocketHistoryAdapter.GoldHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row has no view with that id
    // or the view is not a TextView.
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_gold_detail_type, "field 'type'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_gold_detail_time, "field 'time'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.tv_gold_detail_fee, "field 'fee'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.tv_gold_money, "field 'money'", TextView.class);
  }

  @Override
  public void unbind() {
    RedpocketHistoryAdapter.GoldHolder target = this.target;
    // Because target is cleared before the fields, a second unbind finds null here and throws, so
    // each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.time = null;
    target.fee = null;
    target.money = null;
  }
}
