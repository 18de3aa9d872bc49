/*
 * Links an ItemHolder's five fields to views found by id in a section row's layout, and undoes the
 * link in unbind. add and ll are taken as plain View without a type check, while title, need and
 * edit must be TextViews.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class MyResumeLookAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MyResumeLookAdapter.ItemHolder target;

  public MyResumeLookAdapter$ItemHolder_ViewBinding(MyResumeLookAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // findRequiredView only checks that the id exists in source, and throws when it does not.
    target.add = Utils.findRequiredView(source, R.id.tv_my_resume_add_edu, "field 'add'");
    target.ll = Utils.findRequiredView(source, R.id.ll_my_resume, "field 'll'");
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_title, "field 'title'", TextView.class);
    target.need = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_neeed, "field 'need'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_edit_work, "field 'edit'", TextView.class);
  }

  @Override
  public void unbind() {
    MyResumeLookAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check and throw.
    this.target = null;

    target.add = null;
    target.ll = null;
    target.title = null;
    target.need = null;
    target.edit = null;
  }
}
