/*
 * Assigns the nickname, work-status and phone text views of a UserListAdapter.GoldHolder by id and
 * nulls them on unbind. A missing id or a view of the wrong type makes the lookup throw an
 * exception naming the field.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class UserListAdapter$GoldHolder_ViewBinding implements Unbinder {
  private UserListAdapter.GoldHolder target;

  public UserListAdapter$GoldHolder_ViewBinding(UserListAdapter.GoldHolder target, View source) {
    this.target = target;

    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    target.workstatus = Utils.findRequiredViewAsType(source, R.id.workstatus, "field 'workstatus'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
  }

  @Override
  public void unbind() {
    UserListAdapter.GoldHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the null check.
    this.target = null;

    target.nickname = null;
    target.workstatus = null;
    target.mobile = null;
  }
}
