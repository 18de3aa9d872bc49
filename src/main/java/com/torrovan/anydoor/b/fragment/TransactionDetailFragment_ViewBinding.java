/*
 * Assigns the seven ItemTextView fields of TransactionDetailFragment from the inflated layout and
 * nulls them on unbind. Every lookup is required, so a layout that lacks one of these ids, or
 * holds another view type there, fails in this constructor rather than later in initView. unbind
 * drops the target reference first, so a second call throws.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

import net.meltefen.widget.ItemTextView;

public class TransactionDetailFragment_ViewBinding implements Unbinder {
  private TransactionDetailFragment target;

  public TransactionDetailFragment_ViewBinding(TransactionDetailFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when a lookup fails.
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
    TransactionDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the references to the views so the fragment no longer holds them after unbind.
    target.itemId = null;
    target.itemType = null;
    target.itemAmount = null;
    target.itemMethod = null;
    target.itemTime = null;
    target.itemBalance = null;
    target.textdaozhang = null;
  }
}
