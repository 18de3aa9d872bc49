/*
 * Assigns and clears the four ButterKnife-bound TextViews of a FeerecordCashAdapter.GoldHolder;
 * the fee field maps to the view tv_gold_detail_fee.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class FeerecordCashAdapter$GoldHolder_ViewBinding implements Unbinder {
  private FeerecordCashAdapter.GoldHolder target;

  public FeerecordCashAdapter$GoldHolder_ViewBinding(FeerecordCashAdapter.GoldHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view is not a TextView, and the quoted
    // field name appears in that message.
    target.username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'username'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.tv_gold_detail_fee, "field 'fee'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  public void unbind() {
    FeerecordCashAdapter.GoldHolder target = this.target;
    // A second unbind() throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.fee = null;
    target.day = null;
    target.money = null;
  }
}
