/*
 * Wires LivePublishFragment's view fields and click handlers to a layout. The constructor looks up
 * each id in source and casts it into the matching target field. On six clickable views it also
 * attaches a DebouncingOnClickListener that calls the fragment's handler, and it keeps those views
 * so unbind can detach them. unbind nulls the target's fields and removes the listeners, and a
 * second call throws IllegalStateException.
 */
package com.torrovan.anydoor.b.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class LivePublishFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind uses null to detect a repeated call.
   */
  private LivePublishFragment target;

  /**
   * These view references are kept only for unbind, which removes the click listeners from them.
   */
  private View viewAddPic;

  private View viewLiveTime;

  private View viewLiveTimeEnd;

  private View viewLiveSalary;

  private View viewLiveRecr;

  private View viewSubmit;

  public LivePublishFragment_ViewBinding(final LivePublishFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_add_pic, "field 'llAddPic' and method 'addLiveHead'");
    target.llAddPic = Utils.castView(view, R.id.ll_add_pic, "field 'llAddPic'", LinearLayout.class);
    viewAddPic = view;
    // Debouncing drops a click that arrives before the previous one has been reset, so a quick
    // double tap does not open the image grid twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addLiveHead();
      }
    });
    // Views without click handlers are looked up and cast in one call.
    target.imgLiveLogo = Utils.findRequiredViewAsType(source, R.id.img_live_logo, "field 'imgLiveLogo'", ImageView.class);
    target.etLiveTitle = Utils.findRequiredViewAsType(source, R.id.et_live_title, "field 'etLiveTitle'", EditText.class);
    target.salaryStart = Utils.findRequiredViewAsType(source, R.id.tv_live_salary_start, "field 'salaryStart'", EditText.class);
    target.salaryEnd = Utils.findRequiredViewAsType(source, R.id.tv_live_salary_end, "field 'salaryEnd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_live_time, "field 'tvLiveTime' and method 'setLiveTime'");
    target.tvLiveTime = Utils.castView(view, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    viewLiveTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLiveTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_time_end, "field 'tvLiveTimeEnd' and method 'setTvLiveTimeEnd'");
    target.tvLiveTimeEnd = Utils.castView(view, R.id.tv_live_time_end, "field 'tvLiveTimeEnd'", TextView.class);
    viewLiveTimeEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvLiveTimeEnd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_salary, "field 'tvLiveSalary' and method 'setSalary'");
    target.tvLiveSalary = Utils.castView(view, R.id.tv_live_salary, "field 'tvLiveSalary'", TextView.class);
    viewLiveSalary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSalary();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_recr, "field 'tvLiveRecr' and method 'setRecr'");
    target.tvLiveRecr = Utils.castView(view, R.id.tv_live_recr, "field 'tvLiveRecr'", TextView.class);
    viewLiveRecr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRecr();
      }
    });
    target.recyclerRecr = Utils.findRequiredViewAsType(source, R.id.recycler_recr, "field 'recyclerRecr'", RecyclerView.class);
    // Submit is bound like the other clickable views; its enabled state is left to the fragment.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    LivePublishFragment target = this.target;
    // Clearing target first makes a second call fail here before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddPic = null;
    target.imgLiveLogo = null;
    target.etLiveTitle = null;
    target.salaryStart = null;
    target.salaryEnd = null;
    target.tvLiveTime = null;
    target.tvLiveTimeEnd = null;
    target.tvLiveSalary = null;
    target.tvLiveRecr = null;
    target.recyclerRecr = null;
    target.btnSubmit = null;

    // Listeners are removed so the views no longer reference the fragment after unbinding.
    viewAddPic.setOnClickListener(null);
    viewAddPic = null;
    viewLiveTime.setOnClickListener(null);
    viewLiveTime = null;
    viewLiveTimeEnd.setOnClickListener(null);
    viewLiveTimeEnd = null;
    viewLiveSalary.setOnClickListener(null);
    viewLiveSalary = null;
    viewLiveRecr.setOnClickListener(null);
    viewLiveRecr = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
