/*
 * Wires the views of one résumé header row to the fields of MyResumeLookAdapter.HeadHolder and
 * later drops them again. The constructor looks up each view by its id inside source, stores it on
 * the holder and keeps the holder as target. unbind then clears target and every field. The
 * expected order is one constructor call followed by at most one unbind.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.torrovan.anydoor.app.R;

public class MyResumeLookAdapter$HeadHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private MyResumeLookAdapter.HeadHolder target;

  public MyResumeLookAdapter$HeadHolder_ViewBinding(MyResumeLookAdapter.HeadHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. ButterKnife's
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name appears in that message. The head image must be an EaseImageView and the
    // rest must be TextViews.
    target.mImMyResumeHead = Utils.findRequiredViewAsType(source, R.id.im_my_resume_head, "field 'mImMyResumeHead'", EaseImageView.class);
    target.mTvMyResumeName = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_name, "field 'mTvMyResumeName'", TextView.class);
    target.mTvMyResumeSex = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_sex, "field 'mTvMyResumeSex'", TextView.class);
    target.mTvMyResumeGraduate = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_graduate, "field 'mTvMyResumeGraduate'", TextView.class);
    target.mTvMyResumeBirth = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_birth, "field 'mTvMyResumeBirth'", TextView.class);
    target.mTvMyResumePhone = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_phone, "field 'mTvMyResumePhone'", TextView.class);
    target.mTvMyResumeSignature = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_signature, "field 'mTvMyResumeSignature'", TextView.class);
    target.mTvMyResumeAddress = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_address, "field 'mTvMyResumeAddress'", TextView.class);
    target.mTvMyResumeIdcard = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_idcard, "field 'mTvMyResumeIdcard'", TextView.class);
    target.mTvMyResumeIdtype = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_idtype, "field 'mTvMyResumeIdtype'", TextView.class);
    target.mTvMyResumeBody = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_body, "field 'mTvMyResumeBody'", TextView.class);
    target.mTvMyResumeDanger = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_danger, "field 'mTvMyResumeDanger'", TextView.class);
    // The field named edit is filled from tv_my_resume_edit; the adapter's header bind never
    // writes to it.
    target.edit = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_edit, "field 'edit'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the holder's views can still be
    // nulled below.
    MyResumeLookAdapter.HeadHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the holder from referencing views of a layout that is going away.
    target.mImMyResumeHead = null;
    target.mTvMyResumeName = null;
    target.mTvMyResumeSex = null;
    target.mTvMyResumeGraduate = null;
    target.mTvMyResumeBirth = null;
    target.mTvMyResumePhone = null;
    target.mTvMyResumeSignature = null;
    target.mTvMyResumeAddress = null;
    target.mTvMyResumeIdcard = null;
    target.mTvMyResumeIdtype = null;
    target.mTvMyResumeBody = null;
    target.mTvMyResumeDanger = null;
    target.edit = null;
  }
}
