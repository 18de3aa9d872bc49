/*
 * Binds a MainMineFragment to its inflated layout. Four view fields are filled, and seven views
 * get click listeners that all call the fragment's single onViewClicked, which tells them apart by
 * view id. The settings icon and the head image are both stored and clickable, the two text views
 * are only stored, and the five items are only clickable. The constructor binds everything at
 * once. unbind undoes it by nulling the fields and detaching every listener, and it may run just
 * once.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.torrovan.anydoor.app.R;

public class MainMineFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null target marks the binding as already released.
   */
  private MainMineFragment target;

  /**
   * The binder keeps references to every clicked view because five of them have no field on the
   * fragment and would otherwise be unreachable when their listeners must be removed.
   */
  private View imgSettingView;
  private View mImMineHeadView;
  private View itemMineResumeView;
  private View itemMineWalletView;
  private View itemMineCodeView;
  private View itemMineInviteView;
  private View itemMineRecommendView;

  public MainMineFragment_ViewBinding(final MainMineFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at once, so the layout must contain every id
    // bound here.
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onViewClicked'");
    target.imgSetting = Utils.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    imgSettingView = view;
    // The clicked view p0 is passed through so onViewClicked can switch on its id. The debouncing
    // wrapper ignores a second click that comes before the main thread has run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_mine_head, "field 'mImMineHead' and method 'onViewClicked'");
    target.mImMineHead = Utils.castView(view, R.id.im_mine_head, "field 'mImMineHead'", EaseImageView.class);
    mImMineHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
    target.mTvMineSignature = Utils.findRequiredViewAsType(source, R.id.tv_mine_signature, "field 'mTvMineSignature'", TextView.class);
    // These items only forward clicks, so the binder is the only place that holds them.
    view = Utils.findRequiredView(source, R.id.item_mine_resume, "method 'onViewClicked'");
    itemMineResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_walle, "method 'onViewClicked'");
    itemMineWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_code, "method 'onViewClicked'");
    itemMineCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_invite, "method 'onViewClicked'");
    itemMineInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_recommend, "method 'onViewClicked'");
    itemMineRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainMineFragment target = this.target;
    // A repeat call throws here before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSetting = null;
    target.mImMineHead = null;
    target.mTvMineName = null;
    target.mTvMineSignature = null;

    // Removing each listener stops the views from keeping the fragment reachable after unbind.
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    mImMineHeadView.setOnClickListener(null);
    mImMineHeadView = null;
    itemMineResumeView.setOnClickListener(null);
    itemMineResumeView = null;
    itemMineWalletView.setOnClickListener(null);
    itemMineWalletView = null;
    itemMineCodeView.setOnClickListener(null);
    itemMineCodeView = null;
    itemMineInviteView.setOnClickListener(null);
    itemMineInviteView = null;
    itemMineRecommendView.setOnClickListener(null);
    itemMineRecommendView = null;
  }
}
