/*
 * Connects a MyResumeHolder to one experience row. Three divider views and three TextViews are
 * looked up by id in source when the binding is built, and unbind nulls them all again. unbind may
 * run once; a second call throws because target is already null.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class MyResumeLookAdapter$MyResumeHolder_ViewBinding implements Unbinder {
  private MyResumeLookAdapter.MyResumeHolder target;

  public MyResumeLookAdapter$MyResumeHolder_ViewBinding(MyResumeLookAdapter.MyResumeHolder target,
      View source) {
    this.target = target;

    // The three line views are kept as plain View because the adapter only toggles their
    // visibility.
    target.line1 = Utils.findRequiredView(source, R.id.item_experience_line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.item_experience_line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.item_experience_line3, "field 'line3'");
    // The text fields must be TextViews; a view of another class under these ids makes the lookup
    // throw.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_item_experience_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_item_experience_tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_item_experience_tv3, "field 'tv3'", TextView.class);
  }

  @Override
  public void unbind() {
    MyResumeLookAdapter.MyResumeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
  }
}
