/*
 * Assigns the four text views of a TransactionHistoryAdapter.GoldHolder by id and nulls them on
 * unbind. The ids are those RedpocketHistoryAdapter's holder binds, since both adapters inflate
 * item_gold_detail. A missing id or wrong view type throws an exception naming the field.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class TransactionHistoryAdapter$GoldHolder_ViewBinding implements Unbinder {
  private TransactionHistoryAdapter.GoldHolder target;

  public TransactionHistoryAdapter$GoldHolder_ViewBinding(TransactionHistoryAdapter.GoldHolder target,
      View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.tv_gold_detail_type, "field 'type'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_gold_detail_time, "field 'time'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.tv_gold_detail_fee, "field 'fee'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.tv_gold_money, "field 'money'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionHistoryAdapter.GoldHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind finds target already null and throws.
    this.target = null;

    target.type = null;
    target.time = null;
    target.fee = null;
    target.money = null;
  }
}
