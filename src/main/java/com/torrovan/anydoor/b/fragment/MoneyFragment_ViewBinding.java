/*
 * Connects MoneyFragment's views to its fields and routes five clickable views to onViewClicked,
 * then undoes all of this in unbind. The constructor finds each id in the source view and stores
 * ll_loading, money, bill, fan and jilu into the fragment. It also keeps its own reference to each
 * clicked view so that unbind can remove the listener later. unbind may run only once, because a
 * second call throws.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

import net.meltefen.widget.ItemTextView;

public class MoneyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MoneyFragment target;

  /**
   * This and the next four view fields exist only so that unbind can detach their click listeners.
   */
  private View fanView;

  private View jiluView;

  private View vbView;

  private View passwordView;

  private View tiView;

  public MoneyFragment_ViewBinding(MoneyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.bill = Utils.findRequiredViewAsType(source, R.id.item_gold_zhangdan, "field 'bill'", ItemTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fan, "field 'fan' and method 'onViewClicked'");
    target.fan = Utils.castView(view, R.id.fan, "field 'fan'", RelativeLayout.class);
    fanView = view;
    // DebouncingOnClickListener ignores taps that come too soon after one another, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jilu, "field 'jilu' and method 'onViewClicked'");
    target.jilu = Utils.castView(view, R.id.jilu, "field 'jilu'", RelativeLayout.class);
    jiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This row and the next two have no field in the fragment; only the view is kept here, for its
    // listener.
    view = Utils.findRequiredView(source, R.id.item_gold_vb, "method 'onViewClicked'");
    vbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_gold_password, "method 'onViewClicked'");
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_gold_ti, "method 'onViewClicked'");
    tiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MoneyFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so a second unbind throws instead of working on fields that
    // are already null.
    this.target = null;

    target.ll_loading = null;
    target.money = null;
    target.bill = null;
    target.fan = null;
    target.jilu = null;

    // Removing the listeners drops the views' references back to the fragment.
    fanView.setOnClickListener(null);
    fanView = null;
    jiluView.setOnClickListener(null);
    jiluView = null;
    vbView.setOnClickListener(null);
    vbView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    tiView.setOnClickListener(null);
    tiView = null;
  }
}
