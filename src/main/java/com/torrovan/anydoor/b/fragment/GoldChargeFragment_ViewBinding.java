/*
 * Binds the charge screen's amount field and two payment rows to GoldChargeFragment. Taps on
 * either row are forwarded to onClickPay. unbind() nulls the fields and detaches both listeners,
 * and may run only once.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class GoldChargeFragment_ViewBinding implements Unbinder {
  private GoldChargeFragment target;

  /**
   * The two rows are kept so unbind can still remove their click listeners after the fragment's
   * fields are cleared.
   */
  private View wxView;
  private View aliView;

  public GoldChargeFragment_ViewBinding(final GoldChargeFragment target, View source) {
    this.target = target;

    target.et = Utils.findRequiredViewAsType(source, R.id.et_charge, "field 'et'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_charge_wx, "field 'wx' and method 'onClickPay'");
    target.wx = Utils.castView(view, R.id.ll_charge_wx, "field 'wx'", LinearLayout.class);
    wxView = view;
    // Both rows share onClickPay, which reads the view id to choose the payment method; debouncing
    // stops a double tap from creating two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPay(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_charge_ali, "field 'ali' and method 'onClickPay'");
    target.ali = Utils.castView(view, R.id.ll_charge_ali, "field 'ali'", LinearLayout.class);
    aliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPay(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoldChargeFragment target = this.target;
    // Calling unbind a second time throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.wx = null;
    target.ali = null;

    // Detaching the listeners drops their references to the fragment, so the views no longer hold
    // it.
    wxView.setOnClickListener(null);
    wxView = null;
    aliView.setOnClickListener(null);
    aliView = null;
  }
}
