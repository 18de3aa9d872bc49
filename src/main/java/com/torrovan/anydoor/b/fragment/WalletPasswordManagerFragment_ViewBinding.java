/*
 * Binds both menu items by id and casts them to ItemTextView. Each one gets a
 * DebouncingOnClickListener, which drops rapid repeat clicks and forwards the rest to
 * onViewClicked. The views are kept in fields so unbind can detach the listeners before it clears
 * everything.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

import net.meltefen.widget.ItemTextView;

public class WalletPasswordManagerFragment_ViewBinding implements Unbinder {
  private WalletPasswordManagerFragment target;

  private View changeItemView;

  private View resetItemView;

  public WalletPasswordManagerFragment_ViewBinding(final WalletPasswordManagerFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // in the error.
    view = Utils.findRequiredView(source, R.id.item_password_manager_change, "field 'itemPasswordManagerChange' and method 'onViewClicked'");
    target.itemPasswordManagerChange = Utils.castView(view, R.id.item_password_manager_change, "field 'itemPasswordManagerChange'", ItemTextView.class);
    // Kept only so unbind can remove this listener later.
    changeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_password_manager_reset, "field 'itemPasswordManagerReset' and method 'onViewClicked'");
    target.itemPasswordManagerReset = Utils.castView(view, R.id.item_password_manager_reset, "field 'itemPasswordManagerReset'", ItemTextView.class);
    resetItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WalletPasswordManagerFragment target = this.target;
    // Works only once, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPasswordManagerChange = null;
    target.itemPasswordManagerReset = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // fragment.
    changeItemView.setOnClickListener(null);
    changeItemView = null;
    resetItemView.setOnClickListener(null);
    resetItemView = null;
  }
}
