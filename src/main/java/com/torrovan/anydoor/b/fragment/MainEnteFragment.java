/*
 * Shows the enterprise account's menu page: the company logo, loaded lazily from the stored user
 * info, and items that open the company detail, scan, settings, wallet and about screens. It has
 * no presenter, and each click either reads the shared user info or starts a screen.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.CompanyDetailActivity;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.app.util.Demo;

import net.meltefen.base.LazyFragment;
import net.meltefen.base.WebActivity;
import net.meltefen.image.ImageLoader;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.util.DeviceUtil;
import net.meltefen.widget.ItemTextView;

/**
 * 企业版的“我的” 列表
 */
public class MainEnteFragment extends LazyFragment {

    @BindView(R.id.img_ente_head)
    ImageView imgEnteHead;

    @BindView(R.id.item_ente_detail)
    ItemTextView itemEnteDetail;
    @BindView(R.id.item_wallet)
    ItemTextView itemWallet;
    @BindView(R.id.item_setting)
    ItemTextView itemSetting;
    @BindView(R.id.item_guanyu)
    ItemTextView itemGuanyu;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_ente;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // No presenter is needed, since this page only loads one image and navigates.
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reapplied each time the page becomes visible.
        setStatusBarColor(0);
    }

    @Override
    protected void lazyLoad() {
        // Reads the logo from the cached user info on first load and expects ente_info to be
        // present for this account.
        ImageLoader.loadImage(this, MyApplication.getInstance().getUserInfo().ente_info.head_img, imgEnteHead);
    }

    @OnClick(R.id.item_ente_detail)
    public void goToEnteDetail() {
        // The company id comes from the same cached user info as the logo.
        CompanyDetailActivity.start(getBaseActivity(), MyApplication.getInstance().getUserInfo().ente_info.id);
    }

    @OnClick(R.id.item_ente_scan)
    public void goToScan() {
        DetailActivity.start(context, Demo.ScanChoose, "");
    }

    @OnClick(R.id.item_setting)
    public void goToSetting() {
        DetailActivity.start(context, Demo.Setting, "");
    }

    @OnClick(R.id.item_wallet)
    public void goToWallet() {
        DetailActivity.start(context, Demo.Wallet, "");
    }

    @OnClick(R.id.item_guanyu)
    public void goToAbout() {
        try {
            // The about page url carries the app version with a V prefix, e.g. version 2.1 gives
            // v=V2.1; if the version name cannot be read, the page is not opened.
            String url = "http://api.vendor.example/pages/aboutapp?v=V" + DeviceUtil.getVersionName(context);
            WebActivity.start(context, "关于", url);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


}
