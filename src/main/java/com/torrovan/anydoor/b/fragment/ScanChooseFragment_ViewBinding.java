/*
 * Wires ScanChooseFragment's two scan buttons to scanSign and scanEntry through
 * DebouncingOnClickListener, and saves each view so that unbind can detach its listener. No
 * fragment fields are written, because both bindings are method-only. unbind throws
 * IllegalStateException if it is called a second time.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class ScanChooseFragment_ViewBinding implements Unbinder {
  private ScanChooseFragment target;

  private View signView;
  private View entryView;

  public ScanChooseFragment_ViewBinding(final ScanChooseFragment target, View source) {
    this.target = target;

    View view;
    // If img_scan_sign is missing from source, this throws, and the description names scanSign in
    // the error message.
    view = Utils.findRequiredView(source, R.id.img_scan_sign, "method 'scanSign'");
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan_entry, "method 'scanEntry'");
    entryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanEntry();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No local copy of target is needed here, because there are no fragment fields to clear once
    // it is nulled.
    target = null;

    signView.setOnClickListener(null);
    signView = null;
    entryView.setOnClickListener(null);
    entryView = null;
  }
}
