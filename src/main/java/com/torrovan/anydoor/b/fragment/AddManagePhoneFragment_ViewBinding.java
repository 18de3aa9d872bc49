/*
 * Binds an AddManagePhoneFragment to its layout. It assigns the submit button and the phone field
 * by id and sends debounced submit taps to the fragment's no-argument onViewClicked. unbind()
 * clears both fields and the listener, and throws if the bindings were already cleared.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class AddManagePhoneFragment_ViewBinding implements Unbinder {
  private AddManagePhoneFragment target;

  /**
   * Held apart from the fragment's field so unbind() can still detach its listener after nulling
   * that field.
   */
  private View submitView;

  public AddManagePhoneFragment_ViewBinding(final AddManagePhoneFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    AddManagePhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit = null;
    target.etPhone = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
