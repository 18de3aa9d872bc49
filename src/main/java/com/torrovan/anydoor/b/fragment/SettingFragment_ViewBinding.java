/*
 * Binds the settings screen's views to a SettingFragment, routes their events to it, and undoes
 * all of this in unbind. The constructor looks up six views by id in source. It stores five of
 * them in the fragment's fields and keeps every one in a private field, so unbind can later detach
 * its listener. Two checkboxes report each new checked state, and four clickable rows forward taps
 * to no-argument fragment methods. Each binding may be unbound only once.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

import net.meltefen.widget.ItemTextView;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is how unbind detects a second
   * call.
   */
  private SettingFragment target;

  private View viewCbDetail;

  private View viewCbNotice;

  private View viewItemSettingClean;

  private View viewItemSettingAbout;

  private View viewTvSettingLogout;

  private View viewItemSettingUpdate;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // Reused for each lookup in turn. findRequiredView throws an exception naming the description
    // string when the id is absent from source, and castView throws the same way when the view is
    // not of the requested class.
    View view;
    view = Utils.findRequiredView(source, R.id.cb_detail, "field 'mCbDetail' and method 'setIsShowDetail'");
    target.mCbDetail = Utils.castView(view, R.id.cb_detail, "field 'mCbDetail'", CheckBox.class);
    viewCbDetail = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Forwards only the new checked state; the CompoundButton argument is ignored, since each
        // box has its own listener and fragment method.
        target.setIsShowDetail(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_notice, "field 'mCbNotice' and method 'setIsNotice'");
    target.mCbNotice = Utils.castView(view, R.id.cb_notice, "field 'mCbNotice'", CheckBox.class);
    viewCbNotice = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setIsNotice(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting_clean, "field 'mItemSettingClean' and method 'cleanCache'");
    target.mItemSettingClean = Utils.castView(view, R.id.item_setting_clean, "field 'mItemSettingClean'", ItemTextView.class);
    viewItemSettingClean = view;
    // Butter Knife's debouncing listener ignores further clicks that arrive before it re-enables,
    // so a fast double tap does not call cleanCache twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting_about, "field 'mItemSettingAbout' and method 'aboutMe'");
    target.mItemSettingAbout = Utils.castView(view, R.id.item_setting_about, "field 'mItemSettingAbout'", ItemTextView.class);
    viewItemSettingAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutMe();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_logout, "field 'mTvSettingLogout' and method 'logout'");
    target.mTvSettingLogout = Utils.castView(view, R.id.tv_setting_logout, "field 'mTvSettingLogout'", TextView.class);
    viewTvSettingLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    // This row is bound for its click only, so no fragment field receives it, and the private
    // field below is its sole reference.
    view = Utils.findRequiredView(source, R.id.item_setting_update, "method 'checkUpdate'");
    viewItemSettingUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdate();
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first. Then each kept view loses its listener, so the anonymous
    // listeners, which capture target, no longer link the view tree to the fragment.
    target.mCbDetail = null;
    target.mCbNotice = null;
    target.mItemSettingClean = null;
    target.mItemSettingAbout = null;
    target.mTvSettingLogout = null;

    ((CompoundButton) viewCbDetail).setOnCheckedChangeListener(null);
    viewCbDetail = null;
    ((CompoundButton) viewCbNotice).setOnCheckedChangeListener(null);
    viewCbNotice = null;
    viewItemSettingClean.setOnClickListener(null);
    viewItemSettingClean = null;
    viewItemSettingAbout.setOnClickListener(null);
    viewItemSettingAbout = null;
    viewTvSettingLogout.setOnClickListener(null);
    viewTvSettingLogout = null;
    viewItemSettingUpdate.setOnClickListener(null);
    viewItemSettingUpdate = null;
  }
}
