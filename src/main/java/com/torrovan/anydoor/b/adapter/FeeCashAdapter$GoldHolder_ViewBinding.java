/*
 * Assigns and later clears the four ButterKnife-bound TextView fields of a
 * FeeCashAdapter.GoldHolder, including btngetVerify, which the holder declares public.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class FeeCashAdapter$GoldHolder_ViewBinding implements Unbinder {
  private FeeCashAdapter.GoldHolder target;

  public FeeCashAdapter$GoldHolder_ViewBinding(FeeCashAdapter.GoldHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw, naming the field in
    // its message.
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.btngetVerify = Utils.findRequiredViewAsType(source, R.id.btn_getVerify, "field 'btngetVerify'", TextView.class);
  }

  @Override
  public void unbind() {
    FeeCashAdapter.GoldHolder target = this.target;
    // unbind() works once; after target is nulled, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickname = null;
    target.name = null;
    target.money = null;
    target.btngetVerify = null;
  }
}
