/*
 * Binds AddAlipayActivity's three view fields to views found under source, and sends clicks on
 * each of them to onViewClicked. The constructor looks up each id, casts it to the field's type,
 * and keeps the view so that unbind can later detach its listener. unbind clears the target's
 * fields and the stored views, and it may run only once.
 */
package com.torrovan.anydoor.b.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class AddAlipayActivity_ViewBinding implements Unbinder {
  private AddAlipayActivity target;

  private View nameView;
  private View zhifubView;
  private View quedingView;

  public AddAlipayActivity_ViewBinding(final AddAlipayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is not in source, so the layout must
    // contain all three ids.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", EditText.class);
    nameView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClicked,
    // which keeps a double tap from confirming twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifub, "field 'zhifub' and method 'onViewClicked'");
    target.zhifub = Utils.castView(view, R.id.zhifub, "field 'zhifub'", EditText.class);
    zhifubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.queding, "field 'queding' and method 'onViewClicked'");
    target.queding = Utils.castView(view, R.id.queding, "field 'queding'", Button.class);
    quedingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAlipayActivity target = this.target;
    // Clearing target marks the binding as spent, so a second unbind throws instead of touching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.zhifub = null;
    target.queding = null;

    // Detaching the listeners drops their references to the activity after unbinding.
    nameView.setOnClickListener(null);
    nameView = null;
    zhifubView.setOnClickListener(null);
    zhifubView = null;
    quedingView.setOnClickListener(null);
    quedingView = null;
  }
}
