/*
 * Binds the fee-record detail screen's views to the fields of a FeerecordDetailFragment and clears
 * those fields again on unbind. The constructor fills every field once from the given root view.
 * unbind() reverses this and may be called only once per binding.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

import net.meltefen.widget.ItemTextView;

public class FeerecordDetailFragment_ViewBinding implements Unbinder {
  private FeerecordDetailFragment target;

  /**
   * Each lookup finds the view under the given id in source and casts it to the field's type;
   * ButterKnife's required lookups throw if the id is absent or the view has another type, so a
   * layout change surfaces here rather than as a later null.
   */
  public FeerecordDetailFragment_ViewBinding(FeerecordDetailFragment target, View source) {
    this.target = target;

    target.itemId = Utils.findRequiredViewAsType(source, R.id.item_id, "field 'itemId'", ItemTextView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", ItemTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", ItemTextView.class);
    target.itemMethod = Utils.findRequiredViewAsType(source, R.id.item_method, "field 'itemMethod'", ItemTextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", ItemTextView.class);
    target.itemBalance = Utils.findRequiredViewAsType(source, R.id.item_balance, "field 'itemBalance'", ItemTextView.class);
    target.textdaozhang = Utils.findRequiredViewAsType(source, R.id.textdaozhang, "field 'textdaozhang'", ItemTextView.class);
    target.textdaozhang1 = Utils.findRequiredViewAsType(source, R.id.textdaozhang1, "field 'textdaozhang1'", ItemTextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ItemTextView.class);
    target.fou = Utils.findRequiredViewAsType(source, R.id.fou, "field 'fou'", ItemTextView.class);
    // Only "on" is a plain TextView and "signlog" a RelativeLayout; the declared types in the
    // fragment must match these classes or the cast fails.
    target.on = Utils.findRequiredViewAsType(source, R.id.on, "field 'on'", TextView.class);
    target.signlog = Utils.findRequiredViewAsType(source, R.id.signlog, "field 'signlog'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FeerecordDetailFragment target = this.target;
    // Keeping target until the first unbind makes a second call fail loudly instead of silently
    // nulling fields of a fragment that may be rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the fragment outlive its view hierarchy without holding
    // the old views.
    target.itemId = null;
    target.itemType = null;
    target.itemAmount = null;
    target.itemMethod = null;
    target.itemTime = null;
    target.itemBalance = null;
    target.textdaozhang = null;
    target.textdaozhang1 = null;
    target.status = null;
    target.fou = null;
    target.on = null;
    target.signlog = null;
  }
}
