/*
 * Connects FeeDetailFragment's seven ItemTextView fields to views by id in the inflated layout,
 * with no click handling. unbind clears the fields once and rejects a second call.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

import net.meltefen.widget.ItemTextView;

public class FeeDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind so a repeated unbind can be detected.
   */
  private FeeDetailFragment target;

  public FeeDetailFragment_ViewBinding(FeeDetailFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view is not an
    // ItemTextView, so the layout must contain all seven.
    target.itemId = Utils.findRequiredViewAsType(source, R.id.item_id, "field 'itemId'", ItemTextView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", ItemTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", ItemTextView.class);
    target.itemMethod = Utils.findRequiredViewAsType(source, R.id.item_method, "field 'itemMethod'", ItemTextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", ItemTextView.class);
    target.itemBalance = Utils.findRequiredViewAsType(source, R.id.item_balance, "field 'itemBalance'", ItemTextView.class);
    target.textdaozhang = Utils.findRequiredViewAsType(source, R.id.textdaozhang, "field 'textdaozhang'", ItemTextView.class);
  }

  @Override
  public void unbind() {
    FeeDetailFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemId = null;
    target.itemType = null;
    target.itemAmount = null;
    target.itemMethod = null;
    target.itemTime = null;
    target.itemBalance = null;
    target.textdaozhang = null;
  }
}
