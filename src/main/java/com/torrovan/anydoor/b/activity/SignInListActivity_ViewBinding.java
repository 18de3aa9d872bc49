/*
 * Binds SignInListActivity's calendar field to the R.id.cal view, throwing if the view is absent
 * or not a CustomCalendar, and clears the field on unbind; a second unbind throws
 * IllegalStateException.
 */
package com.torrovan.anydoor.b.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.widget.CustomCalendar;

public class SignInListActivity_ViewBinding implements Unbinder {
  private SignInListActivity target;

  public SignInListActivity_ViewBinding(SignInListActivity target, View source) {
    this.target = target;

    target.cal = Utils.findRequiredViewAsType(source, R.id.cal, "field 'cal'", CustomCalendar.class);
  }

  @Override
  public void unbind() {
    SignInListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cal = null;
  }
}
