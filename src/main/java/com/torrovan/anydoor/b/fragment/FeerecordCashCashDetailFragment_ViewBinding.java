/*
 * Connects FeerecordCashCashDetailFragment's fields, eight ItemTextView rows and one TextView, to
 * views by id, with no click handling. unbind clears them once and throws on a second call.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

import net.meltefen.widget.ItemTextView;

public class FeerecordCashCashDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means bindings were already removed.
   */
  private FeerecordCashCashDetailFragment target;

  public FeerecordCashCashDetailFragment_ViewBinding(FeerecordCashCashDetailFragment target,
      View source) {
    this.target = target;

    target.itemId = Utils.findRequiredViewAsType(source, R.id.item_id, "field 'itemId'", ItemTextView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", ItemTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", ItemTextView.class);
    target.itemMethod = Utils.findRequiredViewAsType(source, R.id.item_method, "field 'itemMethod'", ItemTextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", ItemTextView.class);
    target.itemBalance = Utils.findRequiredViewAsType(source, R.id.item_balance, "field 'itemBalance'", ItemTextView.class);
    target.textdaozhang = Utils.findRequiredViewAsType(source, R.id.textdaozhang, "field 'textdaozhang'", ItemTextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ItemTextView.class);
    // on is a plain TextView, which is why the fragment fills it with setText rather than
    // setRightStr.
    target.on = Utils.findRequiredViewAsType(source, R.id.on, "field 'on'", TextView.class);
  }

  @Override
  public void unbind() {
    FeerecordCashCashDetailFragment target = this.target;
    // Guards against unbinding twice; the fields below are nulled only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemId = null;
    target.itemType = null;
    target.itemAmount = null;
    target.itemMethod = null;
    target.itemTime = null;
    target.itemBalance = null;
    target.textdaozhang = null;
    target.status = null;
    target.on = null;
  }
}
