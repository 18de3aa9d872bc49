/*
 * Fills the four annotated view fields of a GoldHolder by looking each one up by id in the source
 * view, and unbind clears them again. Each lookup is required, so a missing or wrongly typed view
 * fails at bind time with the quoted field name. unbind works once: a second call throws because
 * target has already been set to null.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class jobseekerAdapter$GoldHolder_ViewBinding implements Unbinder {
  private jobseekerAdapter.GoldHolder target;

  public jobseekerAdapter$GoldHolder_ViewBinding(jobseekerAdapter.GoldHolder target, View source) {
    this.target = target;

    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    target.workstatus = Utils.findRequiredViewAsType(source, R.id.workstatus, "field 'workstatus'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    jobseekerAdapter.GoldHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes the once-only check above work.
    this.target = null;

    target.nickname = null;
    target.workstatus = null;
    target.mobile = null;
    target.item_layout = null;
  }
}
