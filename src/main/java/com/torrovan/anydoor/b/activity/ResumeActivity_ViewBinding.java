/*
 * Connects ResumeActivity's bound fields to views found in the source view and sends clicks on
 * both audit buttons to onViewClicked. The constructor looks up each view by id and throws if one
 * is absent or of the wrong type. It keeps the two button views so unbind can detach their
 * listeners. unbind clears every field, and a second call throws.
 */
package com.torrovan.anydoor.b.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class ResumeActivity_ViewBinding implements Unbinder {
  private ResumeActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View resumeFinishView;

  private View resumeUnfinishView;

  public ResumeActivity_ViewBinding(final ResumeActivity target, View source) {
    this.target = target;

    View view;
    target.mRvMyResumeEdu = Utils.findRequiredViewAsType(source, R.id.rv_my_resume_edu, "field 'mRvMyResumeEdu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.resume_finish, "field 'resumeFinish' and method 'onViewClicked'");
    target.resumeFinish = Utils.castView(view, R.id.resume_finish, "field 'resumeFinish'", Button.class);
    resumeFinishView = view;
    // ButterKnife's DebouncingOnClickListener drops a repeated click until the main thread has run
    // once more, so a quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.resume_unfinish, "field 'resumeUnfinish' and method 'onViewClicked'");
    target.resumeUnfinish = Utils.castView(view, R.id.resume_unfinish, "field 'resumeUnfinish'", Button.class);
    resumeUnfinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.resume = Utils.findRequiredViewAsType(source, R.id.resume, "field 'resume'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before anything else, so a repeated unbind fails at once with
    // IllegalStateException.
    ResumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMyResumeEdu = null;
    target.resumeFinish = null;
    target.resumeUnfinish = null;
    target.resume = null;

    // Removing the listeners stops the buttons from keeping the activity reachable through the
    // anonymous listener objects.
    resumeFinishView.setOnClickListener(null);
    resumeFinishView = null;
    resumeUnfinishView.setOnClickListener(null);
    resumeUnfinishView = null;
  }
}
