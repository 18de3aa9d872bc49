/*
 * Binds SettingpasswordFragment's phone label, code input and two clickable views, and sends both
 * clicks to the single onViewClicked method, which tells them apart by view id. Only the two
 * clickable views are kept in private fields, because only they carry listeners that unbind must
 * remove. unbind throws if called a second time.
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

public class SettingpasswordFragment_ViewBinding implements Unbinder {
  private SettingpasswordFragment target;

  private View viewBtnGetVerify;

  private View viewShenqing;

  public SettingpasswordFragment_ViewBinding(final SettingpasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, and it throws when the id is missing
    // or the view has another type.
    target.newPhone = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'newPhone'", TextView.class);
    target.numb = Utils.findRequiredViewAsType(source, R.id.numb, "field 'numb'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getVerify, "field 'btnGetVerify' and method 'onViewClicked'");
    target.btnGetVerify = Utils.castView(view, R.id.btn_getVerify, "field 'btnGetVerify'", TextView.class);
    viewBtnGetVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shenqing, "field 'shenqing' and method 'onViewClicked'");
    target.shenqing = Utils.castView(view, R.id.shenqing, "field 'shenqing'", Button.class);
    viewShenqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingpasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPhone = null;
    target.numb = null;
    target.btnGetVerify = null;
    target.shenqing = null;

    viewBtnGetVerify.setOnClickListener(null);
    viewBtnGetVerify = null;
    viewShenqing.setOnClickListener(null);
    viewShenqing = null;
  }
}
