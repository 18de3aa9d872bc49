/*
 * Connects SetWalletPassWordFragment's payEditText, keyboard and tip fields to the views with ids
 * PayEditText_pay, KeyboardView_pay and tv_set_password under the given root. unbind nulls all
 * three fields and drops the target reference, so each binding can be cleared only once.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.widget.password.Keyboard;
import com.torrovan.anydoor.b.widget.password.PayEditText;

public class SetWalletPassWordFragment_ViewBinding implements Unbinder {
  private SetWalletPassWordFragment target;

  public SetWalletPassWordFragment_ViewBinding(SetWalletPassWordFragment target, View source) {
    this.target = target;

    target.payEditText = Utils.findRequiredViewAsType(source, R.id.PayEditText_pay, "field 'payEditText'", PayEditText.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.KeyboardView_pay, "field 'keyboard'", Keyboard.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tv_set_password, "field 'tip'", TextView.class);
  }

  @Override
  public void unbind() {
    SetWalletPassWordFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payEditText = null;
    target.keyboard = null;
    target.tip = null;
  }
}
