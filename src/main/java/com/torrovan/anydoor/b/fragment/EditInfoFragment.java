/*
 * Shows and edits the signed-in user's profile: name, address, phone, area, ID number, head image
 * and real-name status. UserInfoPresenter loads the user and reports back to showUserInfo, which
 * fills the views. saveProfile builds a User from the views, shows a loading dialog and asks the
 * presenter to save. Head image, ID number, phone and real-name status are edited in other
 * screens, and their results come back through onActivityResult, which updates single views and
 * the cached user.
 */
package com.torrovan.anydoor.b.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.EditHeadActivity;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.b.frame.activity.RealNameAuthenticationActivity;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;
import com.torrovan.anydoor.presenter.UserInfoPresenter;
import com.torrovan.anydoor.app.listener.UserInfoCallback;
import com.torrovan.anydoor.b.util.picker.CityPicker;
import com.torrovan.anydoor.b.widget.ItemTextView1;
import com.torrovan.anydoor.hxim.cache.ImManager;

import net.meltefen.base.BaseFragment;
import net.meltefen.image.ImageLoader;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.round.RoundedImageView;
import net.meltefen.state.ErrorAware;
import net.meltefen.state.RefreshConfig;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.DeviceUtil;
import net.meltefen.util.TipDialog;

/**
 * Profile editor. Data is loaded on the first onResume of each view. showUserInfo handles both a plain load and
 * the reply to a save.
 */
public class EditInfoFragment extends BaseFragment implements UserInfoCallback {

    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_place)
    EditText etPlace;
    @BindView(R.id.et_phone)
    TextView etPhone;//移动电话
    @BindView(R.id.item_address)
    ItemTextView1 itemAddress;
    @BindView(R.id.item_idcard)
    ItemTextView1 itemIdcard;
    @BindView(R.id.phone)
    LinearLayout phone;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.item_photo)
    ItemTextView1 itemPhoto;

    /**
     * URL of the head image, sent back on save. It is set from the loaded user and from the head
     * editor's result.
     */
    private String headImg;
    /**
     * Passed to the phone editor as its starting value.
     */
    private String mobile;
    /**
     * Created on the first save and reused after that. Whether it is showing is how showUserInfo
     * tells a save reply from a plain load.
     */
    private Dialog loadingDialog;
    private boolean loaded;

    @Override
    public void showUserInfo(User user) {
        // Only real_name is copied into the cached user. A changed name also triggers
        // updateSyncTime on ImManager; the cached user is then persisted through saveUser either
        // way.
        User temp = MyApplication.getInstance().getUserInfo();
        if (!TextUtils.equals(temp.real_name, user.real_name)) {
            temp.real_name = user.real_name;
            ImManager.getInstance().updateSyncTime();
        }
        MyApplication.getInstance().saveUser(temp);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            ToastUtil.showSuccess(context, "资料保存成功");
            goBack();
        }

        ImageLoader.loadImageWithPlaceholder(context, user.head_img, imgHead, R.mipmap.tx47);
        etName.setText(TextUtils.isEmpty(user.real_name) ? "" : user.real_name);
        nameTv.setText(TextUtils.isEmpty(user.real_name) ? "" : user.real_name);
        etPlace.setText(TextUtils.isEmpty(user.address) ? "" : user.address);

        headImg = user.head_img;
        etPhone.setText(TextUtils.isEmpty(user.mobile) ? "" : user.mobile);
        mobile = user.mobile;
        // Displays "city district". An empty city leaves the row blank even when district has a
        // value.
        itemAddress.setRightStr(TextUtils.isEmpty(user.city) ? "" : user.city + " " + user.district);
        itemIdcard.setRightStr(TextUtils.isEmpty(user.id_card) ? "" : user.id_card);
        // Only "2" counts as verified. A verified row is made unclickable so the real-name screen
        // cannot be opened again.
        boolean is_auth = "2".equals(user.is_auth);
        itemPhoto.setRightStr(is_auth ? " 已实名" : "未实名");
        itemPhoto.setClickable(!is_auth);

        // Only "0" makes the name editable; any other value, null included, shows the read-only
        // label instead.
        if ("0".equals(user.is_auth)) {
            nameTv.setVisibility(View.GONE);
            etName.setVisibility(View.VISIBLE);
        } else {
            nameTv.setVisibility(View.VISIBLE);
            etName.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserUpdated() {
        // A successful update only closes the dialog; leaving the screen is handled in
        // showUserInfo.
        dismissSaveDialog();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        titleBar.setTitle("个人资料");
        titleBar.setRightText("保存");
        titleBar.setLineVisible(false);
    }

    @Override
    protected void onTitleRightClick(View v) {
        super.onTitleRightClick(v);
        DeviceUtil.hideSoftInput(getBaseActivity());
        saveProfile();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_info;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return new UserInfoPresenter(context, this);
    }

    @Override
    protected RefreshConfig createStateView() {
        return RefreshConfig.create(scrollView, new ErrorAware(this), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            presenter.load();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a view created again, for example on return from the back stack, loads
        // fresh data in onResume.
        loaded = false;
    }

    /**
     * Matches the literal 1 passed in editHead; real-name verification uses 1002 directly.
     */
    private final int requestCodeHead = 1;
    private final int requestCodeEdit = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, a cancel included, is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == requestCodeHead) {
            // No data is read here; the new image comes from the application's cached user.
            User temp = MyApplication.getInstance().getUserInfo();
            headImg = temp.head_img;
            ImageLoader.loadImageWithPlaceholder(context, temp.head_img, imgHead, R.mipmap.tx47);
        } else if (requestCode == requestCodeEdit && data != null) {
            String result = data.getStringExtra("data");
            itemIdcard.setRightStr(result);
        } else if (requestCode == 1002&&data!=null) {
            String isAuth = data.getStringExtra("data");
            // The stored "userInfo" JSON is read, its is_auth replaced with the returned value,
            // and the user written back both to shared preferences and through saveUser.
            User user= SharedPreUtil.getInstance(getActivity()).getJSON("userInfo",User.class );
            user.is_auth=isAuth;
            SharedPreUtil.getInstance(getActivity()).putJSON("userInfo",user);
            MyApplication.getInstance().saveUser(user);

            System.out.println("--------------isAuth--------------"+isAuth);
            boolean is_auth = "2".equals(isAuth);
            itemPhoto.setRightStr(is_auth ? " 已实名" : "未实名");
            itemPhoto.setClickable(!is_auth);
        }
    }

    @OnClick(R.id.img_head)
    public void editHead() {
        startActivityForResult(new Intent(getContext(), EditHeadActivity.class), 1);
    }


    private CityPicker addressPicker;

    @OnClick(R.id.item_address)
    public void editAddress() {
        if (addressPicker == null) {
            addressPicker = new CityPicker(context);
        }
        // The picker is built once and reused for later taps.
        addressPicker.show((province, city, district) -> setAddress(province, city, district));
    }

    /**
     * District is not shown; the row displays only "province city".
     */
    private void setAddress(String province, String city, String district) {
        itemAddress.setRightStr(province + " " + city);
    }


    @OnClick(R.id.item_idcard)
    public void editIdcard() {
        // The "身份证" title puts EditFragment into ID mode, with a limit of 18 and the current row
        // text as its starting value.
        startFragmentForResult(EditFragment.newInstance("身份证", itemIdcard.getRightStr(), 18), requestCodeEdit);
    }

    @OnClick(R.id.phone)
    public void editphone() {
        startFragmentForResult(EditPhoneFragment.newInstance("", mobile, 0), requestCodeEdit);
    }

    @OnClick(R.id.item_photo)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(getContext(), RealNameAuthenticationActivity.class);
        startActivityForResult(intent, 1002);
    }

    @OnClick(R.id.submit)
    public void submit() {
        saveProfile();
    }

    private void saveProfile() {
        String name = etName.getText().toString().trim();
        // Name is the only field checked; the others may be empty.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showError(context, "请填写姓名");
            return;
        }
        // The read-only label shows the new name before the save is confirmed.
        nameTv.setText(name);
        String phone = etPhone.getText().toString().trim();
        String idcard = itemIdcard.getRightStr();
        String place = etPlace.getText().toString().trim();
        String address = itemAddress.getRightStr();

        // A fresh User carries only the fields set below; every other field keeps the class
        // default.
        User temp = new User();
        temp.real_name = name;
        temp.mobile = phone;
        temp.address = place;
        temp.head_img = headImg;
        System.out.println("打印2---" + temp.birthday);
        if (!TextUtils.isEmpty(address)) {
            // The address row text is split on spaces. For example "A B" gives city "A" and
            // district "B". Text without a space would throw at citys[1].
            String[] citys = address.split(" ");
            temp.city = citys[0];
            temp.district = citys[1];
        }


        // The dialog must be showing before the request goes out, so that showUserInfo treats the
        // reply as a save and closes the screen.
        showSaveDialog();
        ((UserInfoPresenter) presenter).saveUserInfo(temp);

    }

    private void showSaveDialog() {
        if (loadingDialog == null) {
            loadingDialog = TipDialog.showTip(context, "保存提交中");
        } else {
            loadingDialog.show();
        }
    }

    private void dismissSaveDialog() {
        // The null check covers onUserUpdated arriving before any save has created the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
