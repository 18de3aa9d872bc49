/*
 * Lets the user replace their head image. The image comes from the camera or the gallery, goes
 * through a crop screen, and is then uploaded. A finished upload saves the new image URL together
 * with profile fields fetched earlier. The presenter then reloads the user, and showUserInfo
 * updates the local and IM caches and returns RESULT_OK. State carried between these steps lives
 * in fields: the camera file, the crop path, the progress dialog and the loaded profile fields.
 */
package com.torrovan.anydoor.b.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.domain.EaseUser;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.b.frame.activity.CropPortraitActivity;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;
import com.torrovan.anydoor.b.frame.common.util.StatusBarUtil;
import com.torrovan.anydoor.presenter.UserInfoPresenter;
import com.torrovan.anydoor.app.listener.UserInfoCallback;
import com.torrovan.anydoor.b.oss.ImageBean;
import com.torrovan.anydoor.b.oss.OssUtil;
import com.torrovan.anydoor.hxim.cache.ImManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.meltefen.base.BaseActivity;
import net.meltefen.callback.ActionCallback;
import net.meltefen.http.JsonCallback;
import net.meltefen.http.ObjectCallback;
import net.meltefen.image.ImageLoader;
import net.meltefen.imagepick.ImageGridActivity;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.DeviceUtil;
import net.meltefen.util.TipDialog;
import net.meltefen.util.SizeUtil;

import org.json.JSONObject;

public class EditHeadActivity extends BaseActivity implements UserInfoCallback, ActionCallback {
    @BindView(R.id.im_edit_head)
    ImageView mImEditHead;

    /**
     * Set when the camera is launched and read when request code 10 returns. While it is null,
     * camera results are ignored.
     */
    private File cameraFile;
    /**
     * Set by startCrop. startUpload reads it to preview the cropped image.
     */
    private String cropImagePath;
    /**
     * Created on the first upload and reused after that. It is dismissed on upload status 3, on a
     * save error, and after the user is reloaded.
     */
    private Dialog progressDialog;

    /**
     * These are filled by loadUserInfo and sent back unchanged with the new image, because the
     * save call posts the whole profile. They stay null until that load succeeds.
     */
    private String realName;
    private String city;
    private String district;
    private String address;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_head;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    public void handleAction(Object data) {
        onImageUpdated((ImageBean) data);
    }

    /**
     * Upload callback; nothing happens unless both URLs are set. Status 2 saves the big-image URL
     * as the head image. Status 3 only closes the progress dialog. Any other status is ignored and
     * leaves the dialog open.
     */
    public void onImageUpdated(ImageBean bean) {
        String url = bean.img_path;
        String urlBig = bean.img_big_url;
        if (url == null || urlBig == null) {
            return;
        }
        if (bean.updateStatus == 2) {
            String imageKey = bean.img_big_url;
            saveUserInfo(imageKey);

            //打印输出
            Log.d("", bean.img_big_url);

        } else if (bean.updateStatus == 3) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }


    /**
     * 调用接口保存头像的地址
     *
     * @param imageKey
     */
    private void saveUserInfo(String imageKey) {
        // On success the user is reloaded through the presenter, which was given this activity as
        // its UserInfoCallback. The progress dialog stays open until showUserInfo closes it.
        JsonCallback jsonCallback = new JsonCallback(this) {
            @Override
            public void rightCallBack(JSONObject responseObject) throws Exception {
                EditHeadActivity.this.presenter.load();
            }

            @Override
            public void errCallBack(int err_code, String err_msg) throws Exception {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtil.show(EditHeadActivity.this, err_msg);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("head_img", imageKey);
        params.put("real_name", realName);
        // Province is always sent empty. The other profile fields come from the earlier
        // loadUserInfo.
        params.put("province", "");
        params.put("city", city);
        params.put("district", district);
        params.put("address", address);

        jsonCallback.excute("http://api.example/SLogin/info_save", params, this);
    }

    @Override
    protected void initViews() {
        int screenWidth = DeviceUtil.getScreenWidth(this);

        // The head image spans the screen width, with its height taken from SizeUtil using a
        // factor of 1.0.
        SizeUtil.setSize(screenWidth, SizeUtil.getScaledHeight(screenWidth, 1.0F), mImEditHead);

        // Shows the cached head image straight away while the full profile is fetched.
        String rul = MyApplication.getInstance().getUserInfo().head_img;
        ImageLoader.loadImage(this, rul, mImEditHead);

        loadUserInfo();

        // make fullscreen
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return new UserInfoPresenter(context, this);
    }

    @OnClick({R.id.tv_edit_take, R.id.tv_edit_choose, R.id.tv_edit_save, R.id.tv_edit_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_take:
                // The camera is started with request code 10; onActivityResult turns that result
                // into a crop of the returned file.
                cameraFile = DeviceUtil.takePhoto(this, 10);
                break;
            case R.id.tv_edit_choose:
                // The picker's result is handled under request code 0 in onActivityResult.
                ImageGridActivity.start(this, 1, 0);
                break;
            case R.id.tv_edit_cancel:
                goBack();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results chain together. A camera result (10) or a picker result (0) goes to startCrop.
        // The crop's result comes back under code 1 and starts the upload.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // A RESULT_OK crop result is expected to carry an intent. The path read from
                    // it is the one that gets uploaded.
                    String imageKey = data.getStringExtra("imagePath");
                    startUpload(imageKey);
                }
                break;
            case 0:
                handleImagePickResult(resultCode, data);
                break;
            case 10:
                String imagePath;
                if (cameraFile != null && resultCode == RESULT_OK) {
                    imagePath = cameraFile.getPath();
                    startCrop(imagePath);
                }
                break;
        }
    }

    /**
     * 处理图片选择结果
     *
     * @param resultCode
     * @param data
     */
    private void handleImagePickResult(int resultCode, Intent data) {
        // Only the first picked path is used. A cancelled pick, missing data, an empty list or an
        // empty path all end without cropping.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> pathList = data.getStringArrayListExtra("data");
        if (pathList == null || pathList.size() <= 0) {
            return;
        }

        String imagePath = pathList.get(0);
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        startCrop(imagePath);
    }

    private void startCrop(String imagePath) {
        // No separator is added here. With an images path of /x/images/ and a time of 123, the
        // result is /x/images/123crop.jpeg. The timestamp gives each crop its own file.
        cropImagePath = DeviceUtil.getLocalPath(this, DeviceUtil.LocalPathType.images) + System.currentTimeMillis() + "crop.jpeg";

        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), CropPortraitActivity.class);
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("outputPath", cropImagePath);
        startActivityForResult(intent, 1);
    }
    private void startUpload(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        if (progressDialog == null) {
            progressDialog = TipDialog.showTip(this, null);
        }
        progressDialog.show();

        // The preview reads the cropImagePath field, while the upload below sends the path
        // returned by the crop screen.
        Glide.with(this)
                .load(new File(cropImagePath))
                .into(mImEditHead);
        Glide.with(this)
                .load(new File(cropImagePath))
                .into(mImEditHead);

        // This activity is passed as the callback, so upload status arrives in handleAction.
        OssUtil.getInstance().uploadImg(this, imagePath, 100, this);
    }

    @Override
    public void onUserUpdated() {
    }

    /**
     * 图片保存完成
     *
     * @param user
     */
    @Override
    public void showUserInfo(User user) {
        // Only the completion rate and the head image are copied into the cached user; its other
        // fields keep their local values.
        User myself = MyApplication.getInstance().getUserInfo();
        myself.info_rate = user.info_rate;
        myself.head_img = user.head_img;
        MyApplication.getInstance().saveUser(myself);

        // 更新环信用户头像
        ImManager.getInstance().updateSyncTime();
        // The IM contact is looked up by the current user's own IM username. If the IM cache has
        // no entry, only the app-side user is updated.
        String username = MyApplication.getInstance().getUserInfo().im_info.username;
        EaseUser userInfo = ImManager.getInstance().getUser(username);
        if (userInfo != null) {
            userInfo.setAvatar(user.head_img);
            ImManager.getInstance().saveUser(userInfo);
        }


        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Reports success to the caller before the activity closes.
        setResult(RESULT_OK);
        finish();
    }

    private void loadUserInfo() {
        ObjectCallback<User> objectCallback = new ObjectCallback<User>(this) {
            @Override
            public void onSuccess(User responseObject) throws Exception {
                onUserLoaded(responseObject);
            }

            @Override
            public void errCallBack(int err_code, String err_msg) throws Exception {
                ToastUtil.show(EditHeadActivity.this, err_msg);
            }

            public void onUserLoaded(User user) throws Exception {
                System.out.println("-----------------SP_KEY_USER_INFO--------8-----------");
                // Stores the whole fetched user under userInfo, then keeps four profile fields for
                // the next save.
                SharedPreUtil.getInstance(EditHeadActivity.this.getApplicationContext())
                        .putJSON("userInfo", user);

                realName = user.real_name;
                city = user.city;
                district = user.district;
                address = user.address;
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        objectCallback.excute("http://api.example/SLogin/info", params, this);

    }
}
