/*
 * Looks up the views of a MainEnteFragment layout inside the given root, stores them in the
 * fragment's fields and attaches click handlers that forward to the fragment's navigation methods.
 * The constructor does all the binding at once. unbind reverses it by nulling the fragment's
 * fields and detaching each listener, so the views no longer hold the fragment. The binder keeps
 * its own references to the clicked views because item_ente_scan has no field on the fragment, yet
 * its listener must still be removed.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

import net.meltefen.widget.ItemTextView;

public class MainEnteFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MainEnteFragment target;

  private View itemEnteDetailView;
  private View itemSettingView;
  private View itemGuanyuView;
  private View itemWalletView;
  private View itemEnteScanView;

  public MainEnteFragment_ViewBinding(final MainEnteFragment target, View source) {
    this.target = target;

    View view;
    target.imgEnteHead = Utils.findRequiredViewAsType(source, R.id.img_ente_head, "field 'imgEnteHead'", ImageView.class);
    // findRequiredView throws if the id is missing from source, so a layout lacking any of these
    // ids cannot be bound at all. castView likewise throws when the view is not an ItemTextView.
    view = Utils.findRequiredView(source, R.id.item_ente_detail, "field 'itemEnteDetail' and method 'goToEnteDetail'");
    target.itemEnteDetail = Utils.castView(view, R.id.item_ente_detail, "field 'itemEnteDetail'", ItemTextView.class);
    itemEnteDetailView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has run once more, so a fast double tap opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToEnteDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting, "field 'itemSetting' and method 'goToSetting'");
    target.itemSetting = Utils.castView(view, R.id.item_setting, "field 'itemSetting'", ItemTextView.class);
    itemSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_guanyu, "field 'itemGuanyu' and method 'goToAbout'");
    target.itemGuanyu = Utils.castView(view, R.id.item_guanyu, "field 'itemGuanyu'", ItemTextView.class);
    itemGuanyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_wallet, "field 'itemWallet' and method 'goToWallet'");
    target.itemWallet = Utils.castView(view, R.id.item_wallet, "field 'itemWallet'", ItemTextView.class);
    itemWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToWallet();
      }
    });
    // This view is only clicked, never stored on the fragment, so itemEnteScanView is the only
    // reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.item_ente_scan, "method 'goToScan'");
    itemEnteScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToScan();
      }
    });
  }

  @Override
  public void unbind() {
    MainEnteFragment target = this.target;
    // Clearing target first makes a repeat call fail here rather than touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgEnteHead = null;
    target.itemEnteDetail = null;
    target.itemSetting = null;
    target.itemGuanyu = null;
    target.itemWallet = null;

    itemEnteDetailView.setOnClickListener(null);
    itemEnteDetailView = null;
    itemSettingView.setOnClickListener(null);
    itemSettingView = null;
    itemGuanyuView.setOnClickListener(null);
    itemGuanyuView = null;
    itemWalletView.setOnClickListener(null);
    itemWalletView = null;
    itemEnteScanView.setOnClickListener(null);
    itemEnteScanView = null;
  }
}
