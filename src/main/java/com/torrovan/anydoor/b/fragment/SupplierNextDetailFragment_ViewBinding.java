/*
 * Looks up the eight ItemTextView rows of SupplierNextDetailFragment by id and stores them in its
 * fields. If any id is missing or has another type, it fails with an exception that names the
 * field. No listeners are attached, so unbind only clears the fields and marks the binding spent,
 * throwing if called again.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

import net.meltefen.widget.ItemTextView;

public class SupplierNextDetailFragment_ViewBinding implements Unbinder {
  private SupplierNextDetailFragment target;

  public SupplierNextDetailFragment_ViewBinding(SupplierNextDetailFragment target, View source) {
    this.target = target;

    target.itemId = Utils.findRequiredViewAsType(source, R.id.item_id, "field 'itemId'", ItemTextView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", ItemTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", ItemTextView.class);
    target.itemMethod = Utils.findRequiredViewAsType(source, R.id.item_method, "field 'itemMethod'", ItemTextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", ItemTextView.class);
    target.itemBalance = Utils.findRequiredViewAsType(source, R.id.item_balance, "field 'itemBalance'", ItemTextView.class);
    target.itemLeave = Utils.findRequiredViewAsType(source, R.id.item_leave, "field 'itemLeave'", ItemTextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ItemTextView.class);
  }

  @Override
  public void unbind() {
    SupplierNextDetailFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the discarded view tree be collected while the fragment
    // object itself lives on.
    target.itemId = null;
    target.itemType = null;
    target.itemAmount = null;
    target.itemMethod = null;
    target.itemTime = null;
    target.itemBalance = null;
    target.itemLeave = null;
    target.type = null;
  }
}
