/*
 * Binds the number and search text views of SupplierNextFragment from the inflated view and clears
 * them on unbind; a missing id or wrong view type fails at bind time.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class SupplierNextFragment_ViewBinding implements Unbinder {
  private SupplierNextFragment target;

  public SupplierNextFragment_ViewBinding(SupplierNextFragment target, View source) {
    this.target = target;

    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SupplierNextFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.searchTv = null;
  }
}
