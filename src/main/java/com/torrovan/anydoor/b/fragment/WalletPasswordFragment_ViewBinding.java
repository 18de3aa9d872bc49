/*
 * Binds the fragment's ViewStub field by id when the view is created, and clears it again on
 * unbind.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class WalletPasswordFragment_ViewBinding implements Unbinder {
  private WalletPasswordFragment target;

  public WalletPasswordFragment_ViewBinding(WalletPasswordFragment target, View source) {
    this.target = target;

    // Throws if the source view has no stub with this id, using the quoted text in the message.
    target.mStub = Utils.findRequiredViewAsType(source, R.id.stub_wallet_password, "field 'mStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    WalletPasswordFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStub = null;
  }
}
