/*
 * Binds SetRecrFragment's recyclerView field to the view with id recyclerView under the given root
 * and nulls it on unbind; a second unbind throws IllegalStateException.
 */
package com.torrovan.anydoor.b.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class SetRecrFragment_ViewBinding implements Unbinder {
  private SetRecrFragment target;

  public SetRecrFragment_ViewBinding(SetRecrFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetRecrFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
