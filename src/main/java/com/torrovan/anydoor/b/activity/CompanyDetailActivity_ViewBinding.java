/*
 * Binds the header, tabs and fragment frame of CompanyDetailActivity. The three tab texts and the
 * follow button are found, cast into the activity's fields and given debouncing listeners that all
 * call onItem with the clicked view, so onItem must tell them apart by id. The logo, name, rating
 * bar, scale, salary and frame are only found and cast. unbind clears every field, then detaches
 * the four listeners through the views it kept.
 */
package com.torrovan.anydoor.b.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

import net.meltefen.round.RoundedImageView;
import net.meltefen.widget.SimpleRatingBar;

public class CompanyDetailActivity_ViewBinding implements Unbinder {
  private CompanyDetailActivity target;

  /**
   * Held apart from the activity fields so the listeners can be removed after those fields are
   * nulled.
   */
  private View viewItem1;

  private View viewItem2;

  private View viewItem3;

  private View viewFollow;

  public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what findRequiredView reports when the id is missing from source,
    // and it names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_company_detail_1, "field 'item1' and method 'onItem'");
    target.item1 = Utils.castView(view, R.id.tv_company_detail_1, "field 'item1'", TextView.class);
    viewItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_detail_2, "field 'item2' and method 'onItem'");
    target.item2 = Utils.castView(view, R.id.tv_company_detail_2, "field 'item2'", TextView.class);
    viewItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_detail_3, "field 'item3' and method 'onItem'");
    target.item3 = Utils.castView(view, R.id.tv_company_detail_3, "field 'item3'", TextView.class);
    viewItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItem(v);
      }
    });
    // findRequiredViewAsType both finds the view and checks it against the given class, here the
    // library RoundedImageView.
    target.mImgCompanyLogo = Utils.findRequiredViewAsType(source, R.id.img_company_logo, "field 'mImgCompanyLogo'", RoundedImageView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", SimpleRatingBar.class);
    target.mTvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'mTvScale'", TextView.class);
    target.mTvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'mTvSalary'", TextView.class);
    // The follow button shares onItem with the tabs, and its id is listed in the activity's click
    // annotation.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mBtnFollow' and method 'onItem'");
    target.mBtnFollow = Utils.castView(view, R.id.btn_follow, "field 'mBtnFollow'", Button.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItem(v);
      }
    });
    target.mStubCompanyDetail = Utils.findRequiredViewAsType(source, R.id.stub_company_detail, "field 'mStubCompanyDetail'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CompanyDetailActivity target = this.target;
    // A second call finds target already null and throws rather than touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.mImgCompanyLogo = null;
    target.mTvCompanyName = null;
    target.mRatingBar = null;
    target.mTvScale = null;
    target.mTvSalary = null;
    target.mBtnFollow = null;
    target.mStubCompanyDetail = null;

    // Listeners are detached through the kept views because the activity's own references are
    // already null at this point.
    viewItem1.setOnClickListener(null);
    viewItem1 = null;
    viewItem2.setOnClickListener(null);
    viewItem2 = null;
    viewItem3.setOnClickListener(null);
    viewItem3 = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
  }
}
