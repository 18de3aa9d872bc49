/*
 * Connects FeerecordCashDetailFragment to its inflated layout. The constructor looks up six
 * ItemTextView rows in source, stores them in the fragment's fields, and routes clicks on the
 * item_method row to onViewClicked. unbind reverses this by clearing the fields and detaching the
 * listener, and it can run only once per binding.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

import net.meltefen.widget.ItemTextView;

public class FeerecordCashDetailFragment_ViewBinding implements Unbinder {
  private FeerecordCashDetailFragment target;

  /**
   * Kept so that unbind can detach the click listener from the item_method view.
   */
  private View methodView;

  public FeerecordCashDetailFragment_ViewBinding(final FeerecordCashDetailFragment target, View source) {
    this.target = target;

    View view;
    target.itemId = Utils.findRequiredViewAsType(source, R.id.item_id, "field 'itemId'", ItemTextView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", ItemTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", ItemTextView.class);
    // item_method is fetched as a plain View first, so one reference can be cast into the field
    // and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.item_method, "field 'itemMethod' and method 'onViewClicked'");
    target.itemMethod = Utils.castView(view, R.id.item_method, "field 'itemMethod'", ItemTextView.class);
    methodView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so a quick double tap opens a single detail page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", ItemTextView.class);
    target.itemBalance = Utils.findRequiredViewAsType(source, R.id.item_balance, "field 'itemBalance'", ItemTextView.class);
  }

  @Override
  public void unbind() {
    FeerecordCashDetailFragment target = this.target;
    // The first unbind nulls target, so a second call throws here instead of touching a released
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemId = null;
    target.itemType = null;
    target.itemAmount = null;
    target.itemMethod = null;
    target.itemTime = null;
    target.itemBalance = null;

    methodView.setOnClickListener(null);
    methodView = null;
  }
}
