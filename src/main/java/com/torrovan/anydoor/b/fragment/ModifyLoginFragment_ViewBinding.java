/*
 * Wires ModifyLoginFragment's three password fields and its submit button to the layout. The
 * button's click goes through a DebouncingOnClickListener to the argument-less onViewClicked.
 * unbind sets those fields to null, detaches the listener and throws if called a second time.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class ModifyLoginFragment_ViewBinding implements Unbinder {
  private ModifyLoginFragment target;

  private View shenqingView;

  public ModifyLoginFragment_ViewBinding(final ModifyLoginFragment target, View source) {
    this.target = target;

    View view;
    target.oldLogin = Utils.findRequiredViewAsType(source, R.id.old_login, "field 'oldLogin'", EditText.class);
    target.newLogin = Utils.findRequiredViewAsType(source, R.id.new_login, "field 'newLogin'", EditText.class);
    target.againLogin = Utils.findRequiredViewAsType(source, R.id.again_login, "field 'againLogin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shenqing, "field 'shenqing' and method 'onViewClicked'");
    target.shenqing = Utils.castView(view, R.id.shenqing, "field 'shenqing'", Button.class);
    shenqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldLogin = null;
    target.newLogin = null;
    target.againLogin = null;
    target.shenqing = null;

    // The fragment's fields are cleared before the listener is removed, and the button view is
    // kept in shenqingView only for this step.
    shenqingView.setOnClickListener(null);
    shenqingView = null;
  }
}
