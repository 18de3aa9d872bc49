/*
 * Binds AlipayListActivity's container and add-row fields to views found under source, and routes
 * clicks on both to onViewClicked through debouncing listeners. The stored views let unbind detach
 * those listeners later.
 */
package com.torrovan.anydoor.b.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

import net.meltefen.widget.ItemTextView;

public class AlipayListActivity_ViewBinding implements Unbinder {
  private AlipayListActivity target;

  private View tixianListView;
  private View addTixianzhanghuView;

  public AlipayListActivity_ViewBinding(final AlipayListActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source this lookup fails with the given description; the cast then
    // enforces the field's declared type.
    view = Utils.findRequiredView(source, R.id.tixian_list, "field 'tixianList' and method 'onViewClicked'");
    target.tixianList = Utils.castView(view, R.id.tixian_list, "field 'tixianList'", FrameLayout.class);
    tixianListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tixianzhanghu, "field 'addTixianzhanghu' and method 'onViewClicked'");
    target.addTixianzhanghu = Utils.castView(view, R.id.add_tixianzhanghu, "field 'addTixianzhanghu'", ItemTextView.class);
    addTixianzhanghuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlipayListActivity target = this.target;
    // A second call throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tixianList = null;
    target.addTixianzhanghu = null;

    // Removing the listeners stops the views from keeping the unbound activity reachable.
    tixianListView.setOnClickListener(null);
    tixianListView = null;
    addTixianzhanghuView.setOnClickListener(null);
    addTixianzhanghuView = null;
  }
}
