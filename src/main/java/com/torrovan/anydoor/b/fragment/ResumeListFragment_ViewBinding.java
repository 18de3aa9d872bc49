/*
 * Connects ResumeListFragment's view fields to the views under a root view and routes taps on five
 * of them to onViewClicked. The constructor looks up each id, casts the view to the field's type
 * and saves it in a private field so that unbind can later remove its click listener. Clicks pass
 * through DebouncingOnClickListener, which filters out rapid repeated taps. unbind clears the
 * fragment fields and the listeners, and it throws IllegalStateException if it is called a second
 * time.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

import net.meltefen.widget.PtrAutoLoadRecyclerView;

public class ResumeListFragment_ViewBinding implements Unbinder {
  private ResumeListFragment target;

  private View zhuangtaiView;
  private View userView;
  private View ziView;
  private View dropdownArrowView;
  private View selectView;

  /**
   * Lookups run in the order written. A missing id or a wrong type throws at that point instead of
   * returning null, and the description string names the field and method in the error message.
   */
  public ResumeListFragment_ViewBinding(final ResumeListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.zhuangtai, "field 'zhuangtai' and method 'onViewClicked'");
    target.zhuangtai = Utils.castView(view, R.id.zhuangtai, "field 'zhuangtai'", TextView.class);
    zhuangtaiView = view;
    // All five listeners call the same onViewClicked and pass it the tapped view, so the fragment
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user, "field 'user' and method 'onViewClicked'");
    target.user = Utils.castView(view, R.id.user, "field 'user'", TextView.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zi, "field 'zi' and method 'onViewClicked'");
    target.zi = Utils.castView(view, R.id.zi, "field 'zi'", TextView.class);
    ziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dropdownarrow, "field 'dropdownarrow' and method 'onViewClicked'");
    target.dropdownarrow = Utils.castView(view, R.id.dropdownarrow, "field 'dropdownarrow'", TextView.class);
    dropdownArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "field 'select' and method 'onViewClicked'");
    target.select = Utils.castView(view, R.id.select, "field 'select'", RelativeLayout.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view gets no click listener, so no view needs to be saved for it.
    target.ptrAutoloadRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_autoload_recyclerView, "field 'ptrAutoloadRecyclerView'", PtrAutoLoadRecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before the field is cleared, so the fragment's fields can still
    // be nulled afterwards.
    ResumeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.zhuangtai = null;
    target.user = null;
    target.zi = null;
    target.dropdownarrow = null;
    target.select = null;
    target.ptrAutoloadRecyclerView = null;
    // Removing the listeners stops the views from holding references back to the fragment after
    // unbind.
    zhuangtaiView.setOnClickListener(null);
    zhuangtaiView = null;
    userView.setOnClickListener(null);
    userView = null;
    ziView.setOnClickListener(null);
    ziView = null;
    dropdownArrowView.setOnClickListener(null);
    dropdownArrowView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
