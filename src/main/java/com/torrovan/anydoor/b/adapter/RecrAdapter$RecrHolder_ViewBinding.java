/*
 * Fills the five TextViews of a RecrAdapter.RecrHolder from views found by id in one item layout,
 * and nulls them again in unbind. The constructor throws if any id is missing or is not a
 * TextView. A second unbind throws because target has already been cleared.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class RecrAdapter$RecrHolder_ViewBinding implements Unbinder {
  private RecrAdapter.RecrHolder target;

  public RecrAdapter$RecrHolder_ViewBinding(RecrAdapter.RecrHolder target, View source) {
    this.target = target;

    target.tvQuartersName = Utils.findRequiredViewAsType(source, R.id.tv_quarters_name, "field 'tvQuartersName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvCountRecruit = Utils.findRequiredViewAsType(source, R.id.tv_count_recruit, "field 'tvCountRecruit'", TextView.class);
    // The tvRecred field is filled from the id tv_recr_ed; the field name and the id name differ.
    target.tvRecred = Utils.findRequiredViewAsType(source, R.id.tv_recr_ed, "field 'tvRecred'", TextView.class);
  }

  @Override
  public void unbind() {
    RecrAdapter.RecrHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails the null check above.
    this.target = null;

    target.tvQuartersName = null;
    target.tvArea = null;
    target.tvSalary = null;
    target.tvCountRecruit = null;
    target.tvRecred = null;
  }
}
