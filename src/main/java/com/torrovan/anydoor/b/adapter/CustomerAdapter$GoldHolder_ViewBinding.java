/*
 * Fills and clears the three ButterKnife-annotated text fields of a CustomerAdapter.GoldHolder:
 * the constructor looks each view up under the row's root view, and unbind() nulls them again.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class CustomerAdapter$GoldHolder_ViewBinding implements Unbinder {
  private CustomerAdapter.GoldHolder target;

  public CustomerAdapter$GoldHolder_ViewBinding(CustomerAdapter.GoldHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the quoted field
    // name goes into that message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerAdapter.GoldHolder target = this.target;
    // Because target is nulled on the first call, a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.place = null;
    target.phone_tv= null;
  }
}
