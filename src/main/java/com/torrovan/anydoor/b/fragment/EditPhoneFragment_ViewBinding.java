/*
 * Connects EditPhoneFragment's annotated fields to views in the inflated layout, and sends clicks
 * on the get-code and submit views to onViewClicked. The constructor does all the binding. unbind
 * undoes it once, clearing the fields and removing both click listeners.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class EditPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private EditPhoneFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View btnGetVerifyView;

  private View shenqingView;

  public EditPhoneFragment_ViewBinding(final EditPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.newPhone = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'newPhone'", EditText.class);
    target.numb = Utils.findRequiredViewAsType(source, R.id.numb, "field 'numb'", EditText.class);
    // Looked up untyped first because the same view needs both the typed field and a click
    // listener; castView then checks it is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_getVerify, "field 'btnGetVerify' and method 'onViewClicked'");
    target.btnGetVerify = Utils.castView(view, R.id.btn_getVerify, "field 'btnGetVerify'", TextView.class);
    btnGetVerifyView = view;
    // The debouncing listener drops a repeat click that arrives before the earlier one has been
    // released, so one tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shenqing, "field 'shenqing' and method 'onViewClicked'");
    target.shenqing = Utils.castView(view, R.id.shenqing, "field 'shenqing'", Button.class);
    shenqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    final EditPhoneFragment target = this.target;
    // A second call throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.newPhone = null;
    target.numb = null;
    target.btnGetVerify = null;
    target.pay = null;
    target.shenqing = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    btnGetVerifyView.setOnClickListener(null);
    btnGetVerifyView = null;
    shenqingView.setOnClickListener(null);
    shenqingView = null;
  }
}
