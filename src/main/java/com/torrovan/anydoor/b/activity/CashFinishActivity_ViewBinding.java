/*
 * Wires the finish button and the amount and account views of CashFinishActivity. The constructor
 * finds each required view in source, casts it into the activity's field and routes finish clicks
 * to onViewClicked, and unbind reverses this.
 */
package com.torrovan.anydoor.b.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class CashFinishActivity_ViewBinding implements Unbinder {
  private CashFinishActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's own field is cleared.
   */
  private View viewFinish;

  public CashFinishActivity_ViewBinding(final CashFinishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", Button.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
  }

  @Override
  public void unbind() {
    CashFinishActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
    target.money = null;
    target.account = null;

    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
