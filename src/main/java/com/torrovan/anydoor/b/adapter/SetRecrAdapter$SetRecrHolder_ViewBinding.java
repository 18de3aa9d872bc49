/*
 * Assigns the name, city and headcount text views of a SetRecrAdapter.SetRecrHolder from its row
 * by id, and nulls them again on unbind. Each lookup throws an exception naming the field if the
 * id is missing or the view is not a TextView.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class SetRecrAdapter$SetRecrHolder_ViewBinding implements Unbinder {
  private SetRecrAdapter.SetRecrHolder target;

  public SetRecrAdapter$SetRecrHolder_ViewBinding(SetRecrAdapter.SetRecrHolder target,
      View source) {
    this.target = target;

    target.tvRecrName = Utils.findRequiredViewAsType(source, R.id.tv_recr_name, "field 'tvRecrName'", TextView.class);
    target.tvRecrCity = Utils.findRequiredViewAsType(source, R.id.tv_recr_city, "field 'tvRecrCity'", TextView.class);
    target.tvRecrAdd = Utils.findRequiredViewAsType(source, R.id.tv_recr_add, "field 'tvRecrAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    SetRecrAdapter.SetRecrHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw at the check above.
    this.target = null;

    target.tvRecrName = null;
    target.tvRecrCity = null;
    target.tvRecrAdd = null;
  }
}
