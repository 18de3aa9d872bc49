/*
 * Binds WalletFragment's balance text view and attaches click listeners to the recharge and red
 * pocket views that call recharge and redpocket. The clickable views are kept in fields so that
 * unbind can detach their listeners. Without that, the listeners would keep calling into the
 * fragment through the target they captured.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class WalletFragment_ViewBinding implements Unbinder {
  private WalletFragment target;

  private View rechargeView;

  private View redPocketView;

  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    View view;
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_recharge, "method 'recharge'");
    rechargeView = view;
      // DebouncingOnClickListener ignores rapid repeat taps, so a burst of taps does not start
      // several recharge screens.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.recharge();
        }
      });
    view = Utils.findRequiredView(source, R.id.item_red_pocket, "method 'redpocket'");
    redPocketView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.redpocket();
        }
      });
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balance = null;

    // Detaching the listeners before dropping the views breaks their link to the captured target.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    redPocketView.setOnClickListener(null);
    redPocketView = null;
  }
}
