/*
 * Binds the count TextView and the search TextView by id into the fragment. unbind sets both to
 * null, and a second unbind throws because target has already been cleared.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class jobseekerFragment_ViewBinding implements Unbinder {
  private jobseekerFragment target;

  public jobseekerFragment_ViewBinding(jobseekerFragment target, View source) {
    this.target = target;

    // Throws if either required view is missing from the layout.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
  }

  @Override
  public void unbind() {
    jobseekerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.searchTv = null;
  }
}
