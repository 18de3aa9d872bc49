/*
 * Assigns the name and headcount text views of a SetRecrResultAdapter.SetRecrResultHolder from its
 * row by id, and nulls them on unbind. A missing id or a view that is not a TextView makes the
 * lookup throw an exception naming the field.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class SetRecrResultAdapter$SetRecrResultHolder_ViewBinding implements Unbinder {
  private SetRecrResultAdapter.SetRecrResultHolder target;

  public SetRecrResultAdapter$SetRecrResultHolder_ViewBinding(
      SetRecrResultAdapter.SetRecrResultHolder target, View source) {
    this.target = target;

    target.tvRecrName = Utils.findRequiredViewAsType(source, R.id.tv_recr_name, "field 'tvRecrName'", TextView.class);
    target.tvRecrAdd = Utils.findRequiredViewAsType(source, R.id.tv_recr_add, "field 'tvRecrAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    SetRecrResultAdapter.SetRecrResultHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a repeated unbind fails at the null check above.
    this.target = null;

    target.tvRecrName = null;
    target.tvRecrAdd = null;
  }
}
