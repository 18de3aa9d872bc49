/*
 * Shows the signed-in user's name and avatar and turns taps on the profile items into navigation.
 * User data is read from MyApplication on each lazyLoad, and onResume calls lazyLoad again, so
 * edits made in other screens appear when the user comes back. No presenter is created. Most
 * targets open DetailActivity with a Demo key that chooses the page. The wallet entry checks
 * real-name status first, and the about entry builds a web page address from the app version.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.widget.EaseImageView;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.b.frame.activity.LabourInformationActivity;
import com.torrovan.anydoor.b.frame.dialog.RealNameDialog;
import com.torrovan.anydoor.app.util.Demo;

import net.meltefen.base.LazyFragment;
import net.meltefen.base.WebActivity;
import net.meltefen.image.ImageLoader;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.util.DeviceUtil;

public class MainMineFragment extends LazyFragment {


    @BindView(R.id.im_mine_head)
    EaseImageView mImMineHead;
    @BindView(R.id.tv_mine_name)
    TextView mTvMineName;
    @BindView(R.id.tv_mine_signature)
    TextView mTvMineSignature;
    @BindView(R.id.img_setting)
    ImageView imgSetting;


    @Override
    protected void initView(View parent, Bundle save) {
        // Pushes the settings icon below the status bar by setting its top margin to the status
        // bar height plus 12dp. With a 72px status bar on a 3x screen this gives 72 + 36 = 108px.
        // The cast requires the icon's parent to be a LinearLayout.
        int statusHeight = DeviceUtil.getStatusBarHeight(context);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgSetting.getLayoutParams();
        int dp12 = DeviceUtil.dp2px(context, 12f);
        int marginTop = statusHeight + dp12;
        params.topMargin = marginTop;
        imgSetting.setLayoutParams(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_mine;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    @Override
    protected void lazyLoad() {
        User userInfo = MyApplication.getInstance().getUserInfo();
        // A null or empty real name is shown as an empty string.
        mTvMineName.setText(TextUtils.isEmpty(userInfo.real_name) ? "" : userInfo.real_name);
        // The placeholder image is shown until the head image arrives.
        ImageLoader.loadImageWithPlaceholder(context, userInfo.head_img, mImMineHead, R.mipmap.tx47);
        setNeedReload(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the user on every resume keeps the name and avatar current after they change
        // elsewhere.
        lazyLoad();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @OnClick({R.id.item_mine_resume, R.id.item_mine_walle, R.id.item_mine_code, R.id.img_setting, R.id.item_mine_recommend, R.id.im_mine_head, R.id.item_mine_invite})
    public void onViewClicked(View view) {
        User userInfo = MyApplication.getInstance().getUserInfo();
        switch (view.getId()) {
            case R.id.item_mine_resume://简历
                Intent intent = new Intent();
                intent.setClass(getContext(), LabourInformationActivity.class);
                startActivity(intent);
                break;
            case R.id.item_mine_walle://钱包
                // is_auth is compared as the string "2". Any other value, including null, counts
                // as not verified and shows the real-name dialog instead of the wallet.
                if ("2".equals(userInfo.is_auth)) {//已实名认证
                    DetailActivity.start(context,Demo.Money,"");
                } else {//未实名认证
                    new RealNameDialog(getActivity()).show();
                }
                break;
            case R.id.item_mine_code:
                try {
                    // The version name is appended after a "V" prefix. If the version cannot be
                    // read, the exception is only printed and no page opens.
                    String versionName = DeviceUtil.getVersionName(context);
                    String url = "http://api.vendor.example/pages/aboutapp?v=V" + versionName;
                    WebActivity.start(context,"关于",url);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_setting://设置
                DetailActivity.start(context, Demo.Setting,"");
                break;
            case R.id.im_mine_head://编辑个人信息
                DetailActivity.start(context, Demo.EditInfo,"");
                break;
            case R.id.item_mine_recommend://推荐人或者邀请码
                DetailActivity.start(context,Demo.MyCode,"");
                break;
            case R.id.item_mine_invite://重新记录密码
                DetailActivity.start(context,Demo.ModifyLogin,"");
                break;
        }
    }
}
