/*
 * Connects ManageFragment's annotated fields and click handler to the views of an inflated layout,
 * and later undoes it. The constructor looks up each view by id and stores it in the matching
 * fragment field. For seven of these views it installs a DebouncingOnClickListener that forwards
 * the clicked view to onViewClicked. Those seven views are also kept in this object's own fields,
 * so unbind can detach their listeners after the fragment's fields are cleared.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

import net.meltefen.widget.ItemTextView;

public class ManageFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also marks the binding as spent, so a second unbind throws
   * IllegalStateException.
   */
  private ManageFragment target;

  /**
   * Kept only so unbind can remove the listeners once the fragment's own fields have been set to
   * null.
   */
  private View itemMyView;
  private View itemQiuView;
  private View itemKeView;
  private View getResView;
  private View interviewView;
  private View recordView;
  private View fanfeiView;

  public ManageFragment_ViewBinding(final ManageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method if the layout
    // has no view with this id, and castView throws if the view has the wrong class. A layout
    // mismatch therefore fails during binding rather than at first use.
    view = Utils.findRequiredView(source, R.id.item_my, "field 'itemMy' and method 'onViewClicked'");
    target.itemMy = Utils.castView(view, R.id.item_my, "field 'itemMy'", ItemTextView.class);
    itemMyView = view;
    // DebouncingOnClickListener drops any further click that arrives before a runnable it posts to
    // the main thread has run, and forwards only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // itemGongxia and itemall are bound without listeners, matching their absence from the
    // fragment's OnClick list.
    target.itemGongxia = Utils.findRequiredViewAsType(source, R.id.item_gongxia, "field 'itemGongxia'", ItemTextView.class);
    view = Utils.findRequiredView(source, R.id.item_qiu, "field 'itemQiu' and method 'onViewClicked'");
    target.itemQiu = Utils.castView(view, R.id.item_qiu, "field 'itemQiu'", ItemTextView.class);
    itemQiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_ke, "field 'itemKe' and method 'onViewClicked'");
    target.itemKe = Utils.castView(view, R.id.item_ke, "field 'itemKe'", ItemTextView.class);
    itemKeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemall = Utils.findRequiredViewAsType(source, R.id.item_all, "field 'itemall'", ItemTextView.class);
    view = Utils.findRequiredView(source, R.id.get_res_tv, "field 'get_res_tv' and method 'onViewClicked'");
    target.get_res_tv = Utils.castView(view, R.id.get_res_tv, "field 'get_res_tv'", TextView.class);
    getResView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interview_tv, "field 'interview_tv' and method 'onViewClicked'");
    target.interview_tv = Utils.castView(view, R.id.interview_tv, "field 'interview_tv'", TextView.class);
    interviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_tv, "field 'record_tv' and method 'onViewClicked'");
    target.record_tv = Utils.castView(view, R.id.record_tv, "field 'record_tv'", TextView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fanfei_tv, "field 'fanfei_tv' and method 'onViewClicked'");
    target.fanfei_tv = Utils.castView(view, R.id.fanfei_tv, "field 'fanfei_tv'", TextView.class);
    fanfeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields become null before the listeners are removed; ManageFragment's
    // callbacks test itemall and itemMy for null so they skip replies that arrive after this
    // point.
    target.itemMy = null;
    target.itemGongxia = null;
    target.itemQiu = null;
    target.itemKe = null;
    target.itemall = null;
    target.get_res_tv = null;
    target.interview_tv = null;
    target.record_tv = null;
    target.fanfei_tv = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    itemMyView.setOnClickListener(null);
    itemMyView = null;
    itemQiuView.setOnClickListener(null);
    itemQiuView = null;
    itemKeView.setOnClickListener(null);
    itemKeView = null;
    getResView.setOnClickListener(null);
    getResView = null;
    interviewView.setOnClickListener(null);
    interviewView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    fanfeiView.setOnClickListener(null);
    fanfeiView = null;
  }
}
