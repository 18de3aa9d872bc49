/*
 * Finds ResumeFragment's resume RecyclerView in the inflated layout and throws if it is missing or
 * of another type. unbind sets the field back to null and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.torrovan.anydoor.b.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class ResumeFragment_ViewBinding implements Unbinder {
    private ResumeFragment target;

    public ResumeFragment_ViewBinding(ResumeFragment target, View source) {
        this.target = target;

        target.mRvMyResumeEdu = Utils.findRequiredViewAsType(source, R.id.rv_my_resume_edu, "field 'mRvMyResumeEdu'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ResumeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMyResumeEdu = null;
    }
}
