/*
 * Wires the fragment's mRv field to the view with id rv_fragment_company_detail inside the given
 * root view and clears it on unbind; a missing or wrongly typed view fails at bind time.
 */
package com.torrovan.anydoor.b.fragment.company;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

import net.meltefen.ptr.recycler.AutoLoadRecyclerView;

public class CompanyDetailFragment_ViewBinding implements Unbinder {
  private CompanyDetailFragment target;

  public CompanyDetailFragment_ViewBinding(CompanyDetailFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_company_detail, "field 'mRv'", AutoLoadRecyclerView.class);
  }

  @Override
  public void unbind() {
    CompanyDetailFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
