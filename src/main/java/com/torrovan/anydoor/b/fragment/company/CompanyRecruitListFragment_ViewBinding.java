/*
 * Wires the fragment's mRv field to the RecyclerView with id rv_fragment inside the given root
 * view and clears it on unbind; a missing or wrongly typed view fails at bind time.
 */
package com.torrovan.anydoor.b.fragment.company;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class CompanyRecruitListFragment_ViewBinding implements Unbinder {
  private CompanyRecruitListFragment target;

  public CompanyRecruitListFragment_ViewBinding(CompanyRecruitListFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompanyRecruitListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
