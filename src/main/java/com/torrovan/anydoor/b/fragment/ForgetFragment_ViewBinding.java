/*
 * Binds the password-reset screen's inputs and buttons to ForgetFragment and routes both button
 * clicks to its onViewClicked. The constructor looks up each view and attaches click listeners.
 * unbind() nulls the fields and detaches those listeners, and may run only once.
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

public class ForgetFragment_ViewBinding implements Unbinder {
  private ForgetFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View btnGetVerifyView;
  private View shenqingView;

  public ForgetFragment_ViewBinding(final ForgetFragment target, View source) {
    this.target = target;

    target.newPhone = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'newPhone'", EditText.class);
    target.numb = Utils.findRequiredViewAsType(source, R.id.numb, "field 'numb'", EditText.class);
    View view;
    // The button is found as a plain View first because that reference takes both the field cast
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_getVerify, "field 'btnGetVerify' and method 'onViewClicked'");
    target.btnGetVerify = Utils.castView(view, R.id.btn_getVerify, "field 'btnGetVerify'", TextView.class);
    btnGetVerifyView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot send two code or
    // reset requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", EditText.class);
    target.pay2 = Utils.findRequiredViewAsType(source, R.id.pay2, "field 'pay2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shenqing, "field 'shenqing' and method 'onViewClicked'");
    target.shenqing = Utils.castView(view, R.id.shenqing, "field 'shenqing'", Button.class);
    shenqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetFragment target = this.target;
    // A second unbind throws instead of touching a fragment that may already be bound anew.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPhone = null;
    target.numb = null;
    target.btnGetVerify = null;
    target.pay = null;
    target.pay2 = null;
    target.shenqing = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the old views
    // stop referring to it.
    btnGetVerifyView.setOnClickListener(null);
    btnGetVerifyView = null;
    shenqingView.setOnClickListener(null);
    shenqingView = null;
  }
}
