/*
 * Attaches a RedpocketDetailAdapter.GoldHolder to its row. Three TextViews and one EaseImageView
 * are looked up by id in source and stored on the holder, then unbind nulls them and the target. A
 * missing id or a wrong view class makes the constructor throw, and unbinding twice throws.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.torrovan.anydoor.app.R;

public class RedpocketDetailAdapter$GoldHolder_ViewBinding implements Unbinder {
  private RedpocketDetailAdapter.GoldHolder target;

  public RedpocketDetailAdapter$GoldHolder_ViewBinding(RedpocketDetailAdapter.GoldHolder target,
      View source) {
    this.target = target;

    // The field name is filled from tv_gold_detail_type and head from im_item_company_comment; the
    // field names and id names differ here.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_gold_detail_type, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_gold_detail_time, "field 'time'", TextView.class);
    target.fan = Utils.findRequiredViewAsType(source, R.id.fan, "field 'fan'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.im_item_company_comment, "field 'head'", EaseImageView.class);
  }

  @Override
  public void unbind() {
    RedpocketDetailAdapter.GoldHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.time = null;
    target.fan = null;
    target.head = null;
  }
}
