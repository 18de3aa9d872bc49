/*
 * Lets the user pick ID-card front, back and extra images, upload front and back through OssUtil,
 * and post the two resulting URLs. initViews requests the user record. The response pre-fills the
 * grids and, depending on is_auth, enables or disables uploading. Each grid's add button goes
 * through onAddClick with code 17, 18 or 19 to the image picker, and onActivityResult uses the
 * same code to refill that grid and remember the chosen path. On submit, onViewClicked builds
 * uploadImages with front then back and starts the upload. Each upload report comes back through
 * handleAction to onImageUploaded, which counts them and, once all are in, calls submitIdCard on
 * the UI thread.
 */
package com.torrovan.anydoor.b.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.adapter.ImageGridAdapter;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;
import com.torrovan.anydoor.b.oss.ImageBean;
import com.torrovan.anydoor.b.oss.OssUtil;
import com.torrovan.anydoor.b.widget.GridViewInView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.base.BaseListAdapter;
import net.meltefen.base.BaseActivity;
import net.meltefen.callback.ActionCallback;
import net.meltefen.http.JsonCallback;
import net.meltefen.http.ObjectCallback;
import net.meltefen.imagepick.ImageGridActivity;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.TipDialog;

import org.json.JSONObject;

public class IdCardActivity extends BaseActivity implements ImageGridAdapter.OnAddClickListener, ActionCallback {
    private Activity activity;
    private ImageGridAdapter frontAdapter;//正面照
    private ImageGridAdapter backAdapter;//反面照
    /**
     * Third grid, code 19. Its pick is kept in extraImagePath but is never added to uploadImages,
     * so it is not uploaded or posted.
     */
    private ImageGridAdapter extraAdapter;
    private List<ImageBean> frontSelected;
    private List<ImageBean> backSelected;
    private List<ImageBean> extraSelected;
    private Dialog progressDialog;
    /**
     * Null until the picker first returns for that grid. Handed to the picker as the grid's
     * current selection.
     */
    private ArrayList<String> frontPaths;
    private ArrayList<String> backPaths;
    private ArrayList<String> extraPaths;
    @BindView(R.id.yingye)
    TextView yingye;
    @BindView(R.id.shenqing)
    Button shenqing;
    @BindView(R.id.zhen)
    TextView zhen;
    @BindView(R.id.fan)
    TextView fan;
    @BindView(R.id.grid_image)
    GridViewInView grid1;
    @BindView(R.id.grid_image01)
    GridViewInView grid2;
    @BindView(R.id.grid_image02)
    GridViewInView grid3;
    @BindView(R.id.image)
    ImageView image;

    /**
     * pickMode starts at this value. openImagePicker refuses to open only when pickMode is 0 or 2,
     * so 1 allows picking.
     */
    private final int initialMode = 1;
    /**
     * Picker limit of one image per grid. Because of it, the loops in onActivityResult end up
     * holding the single picked path.
     */
    int maxImageCount = 1;
    /**
     * Backing lists handed to the three adapters. handleUserInfo appends server images to the
     * first two, then refreshes the grids.
     */
    private List<ImageBean> frontImages = new ArrayList<>();
    private List<ImageBean> backImages = new ArrayList<>();
    private List<ImageBean> extraImages = new ArrayList<>();
    /**
     * Rebuilt on every submit with exactly two beans, front at index 0 and back at index 1.
     * onImageUploaded reads them by those indexes.
     */
    private List<ImageBean> uploadImages = new ArrayList<>();
    /**
     * Counts upload reports whose status is not 1 since the last submit. Submission happens when
     * it equals uploadImages.size(), i.e. 2.
     */
    private int uploadedCount = 0;
    /**
     * Local path of the last picked image per grid, empty until picked. Images pre-filled from the
     * user record do not set these, so front and back must be picked again before submitting.
     */
    private String frontImagePath = "";
    private String backImagePath = "";
    private String extraImagePath = "";
    private int pickMode = initialMode;


    String frontImageUrl = "";
    String backImageUrl = "";
    String extraImageUrl = "";


    /************
     * oss
     ************/
    @Override
    public void handleAction(Object obj) {
        // Upload reports arrive here because the activity is the ActionCallback given to OssUtil.
        // obj is cast to ImageBean, so any other type throws ClassCastException.
        ImageBean imageBean = (ImageBean) obj;
        onImageUploaded(imageBean);
    }

    /**
     * 初始化布局文件
     *
     * @return 布局文件R.layout.xxxx
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_idcard;
    }

    /**
     * 获取ListViewID
     */
    @Override
    protected int getContainerId() {
        return R.id.tixian_list;
    }

    /**
     * 初始化所有控件
     */
    @Override
    protected void initViews() {
        titleBar.setTitle("");
        // Handles the user-info response. Errors only show the server message as a toast.
        ObjectCallback objectCallback = new ObjectCallback<User>(this) {
            @Override
            public void onSuccess(User o) throws Exception {
                handleUserInfo(o);
            }

            @Override
            public void errCallBack(int errCode, String message) throws Exception {
                ToastUtil.show(IdCardActivity.this, message);
            }

            // Saves the user as JSON under "userInfo". For is_auth "0" to "3" with a non-empty
            // id_card_front, it adds one front and one back bean (back unchecked) and refreshes
            // all grids. Example: is_auth "2", front "f.jpg" leads to front grid f.jpg, grids
            // disabled, shenqing hidden. Any other is_auth, or an empty front, leaves grids and
            // button untouched. A null is_auth or id_card_front throws.
            public void handleUserInfo(User userInfo) throws Exception {
                System.out.println("-----------------SP_KEY_USER_INFO-------9-----------");
                SharedPreUtil.getInstance(IdCardActivity.this.getApplicationContext()).putJSON("userInfo", userInfo);
                if (userInfo.is_auth.equals("0")) {
                    ImageBean imageBean = new ImageBean();
                    imageBean = new ImageBean();
                    if (!userInfo.id_card_front.isEmpty()) {
                        imageBean.img_path = userInfo.id_card_front;
                        frontImages.add(imageBean);
                        imageBean = new ImageBean();
                        imageBean.img_path = userInfo.id_card_back;
                        backImages.add(imageBean);
                        frontAdapter.notifyDataSetChanged();
                        backAdapter.notifyDataSetChanged();
                        extraAdapter.notifyDataSetChanged();
                        enableUpload();
                    }
                } else if (userInfo.is_auth.equals("1")) {
                    ImageBean imageBean = new ImageBean();
                    imageBean = new ImageBean();
                    if (!userInfo.id_card_front.isEmpty()) {
                        imageBean.img_path = userInfo.id_card_front;
                        frontImages.add(imageBean);
                        imageBean = new ImageBean();
                        imageBean.img_path = userInfo.id_card_back;
                        backImages.add(imageBean);
                        frontAdapter.notifyDataSetChanged();
                        backAdapter.notifyDataSetChanged();
                        extraAdapter.notifyDataSetChanged();
                        enableUpload();
                    }
                } else if (userInfo.is_auth.equals("2")) {
                    ImageBean imageBean = new ImageBean();
                    imageBean = new ImageBean();
                    if (!userInfo.id_card_front.isEmpty()) {
                        imageBean.img_path = userInfo.id_card_front;
                        frontImages.add(imageBean);
                        imageBean = new ImageBean();
                        imageBean.img_path = userInfo.id_card_back;
                        backImages.add(imageBean);
                        frontAdapter.notifyDataSetChanged();
                        backAdapter.notifyDataSetChanged();
                        extraAdapter.notifyDataSetChanged();
                        // Status "2" is the only branch that locks the grids and hides the submit
                        // button. The others call enableUpload.
                        disableUpload();
                    }

                } else if (userInfo.is_auth.equals("3")) {
                    ImageBean imageBean = new ImageBean();
                    imageBean = new ImageBean();
                    if (!userInfo.id_card_front.isEmpty()) {
                        imageBean.img_path = userInfo.id_card_front;
                        frontImages.add(imageBean);
                        imageBean = new ImageBean();
                        imageBean.img_path = userInfo.id_card_back;
                        backImages.add(imageBean);
                        frontAdapter.notifyDataSetChanged();
                        backAdapter.notifyDataSetChanged();
                        extraAdapter.notifyDataSetChanged();
                        enableUpload();
                    }

                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("", MyApplication.getInstance().getUserKey());
        params.put("get_all", "0");
        // The request starts before the adapters below are assigned. handleUserInfo dereferences
        // them, so these assignments must stay in initViews and run before any response is
        // handled.
        objectCallback.excute("", params, this);

        //初始化适配器都放在这里,设置适配器操作按钮来源和类型
        frontAdapter = new ImageGridAdapter(IdCardActivity.this, frontImages, 1, 17, this);
        backAdapter = new ImageGridAdapter(IdCardActivity.this, backImages, 1, 18, this);
        extraAdapter = new ImageGridAdapter(IdCardActivity.this, extraImages, 1, 19, this);
        grid1.setAdapter(frontAdapter);
        grid2.setAdapter(backAdapter);
        grid3.setAdapter(extraAdapter);
    }

    public void enableUpload() {
        grid1.setEnabled(true);
        grid2.setEnabled(true);
        grid3.setEnabled(true);
        shenqing.setVisibility(View.VISIBLE);
    }

    /**
     * Disables all three grids and removes the submit button from layout (GONE), leaving a
     * read-only view.
     */
    public void disableUpload() {
        grid1.setEnabled(false);
        grid2.setEnabled(false);
        grid3.setEnabled(false);
        shenqing.setVisibility(View.GONE);
    }

    /**
     * 创建presenter
     *
     * @param context 上下文
     */
    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    @OnClick({R.id.shenqing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shenqing:
                //获取添加的图片
                frontSelected = frontAdapter.getItems();
                backSelected = backAdapter.getItems();
                extraSelected = extraAdapter.getItems();
                ImageBean tempimageBean = new ImageBean();
                ImageBean tempimageBean2 = new ImageBean();
                // Only the freshly picked local paths are uploaded, never the server images shown
                // in the grids.
                tempimageBean.img_path = frontImagePath;
                tempimageBean2.img_path = backImagePath;
                // Submission stops here unless both a front and a back have been picked since the
                // screen opened.
                if (TextUtils.isEmpty(frontImagePath)) {
                    ToastUtil.showWarning(this, "请重新上传身份证正面");
                    return;
                }
                if (TextUtils.isEmpty(backImagePath)) {
                    ToastUtil.showWarning(this, "请重新上传身份证反面");
                    return;
                }
                // Clears state from any earlier attempt, so stale reports do not count toward this
                // submit.
                uploadImages.clear();
                uploadedCount = 0;
                // Front must be added before back, because onImageUploaded takes index 0 as front
                // and 1 as back.
                uploadImages.add(tempimageBean);
                uploadImages.add(tempimageBean2);

                if (uploadImages == null || uploadImages.size() == 0 || TextUtils.isEmpty(frontImagePath) || TextUtils.isEmpty(backImagePath)) {
                    return;
                }
                // Kept in a field so the submitIdCard callbacks can cancel it on success, error or
                // missing URLs.
                progressDialog = TipDialog.showTip(IdCardActivity.this, "");
                // 上传图片
                OssUtil.getInstance().uploadImageBeanList(this, uploadImages, 101, IdCardActivity.this);
                break;
        }
    }

    @Override
    public void onAddClick(Message message) {
        // message.what is the grid code set when the adapter was built. It is reused as the
        // picker's request code, and unknown codes are ignored.
        switch (message.what) {
            case 17:
                this.openImagePicker(message.what, this.frontPaths);
                break;

            case 18:
                this.openImagePicker(message.what, this.backPaths);
                break;

            case 19:
                this.openImagePicker(message.what, this.extraPaths);
                break;
        }
    }

    /**
     * Posts the user key with the front and back URLs. On success it cancels the dialog, toasts
     * and finishes the activity; on error it cancels and toasts.
     */
    private void submitIdCard(String front, String back) {
        JsonCallback findpasswordCallBack = new JsonCallback(this) {
            @Override
            public void rightCallBack(JSONObject response) throws Exception {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }

                ToastUtil.showSuccess(IdCardActivity.this, "");
                IdCardActivity.this.finish();
            }

            @Override
            public void errCallBack(int errCode, String message) throws Exception {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                ToastUtil.show(IdCardActivity.this, "");

            }
        };


        HashMap<String, String> params = new HashMap<String, String>();
        params.put("", MyApplication.getInstance().getUserKey());
        // If either URL is empty, for example because an upload reported a status other than 2,
        // nothing is posted and the dialog is dismissed with a warning.
        if (!TextUtils.isEmpty(front) && !TextUtils.isEmpty(back)) {
            params.put("front", front);
            params.put("back", back);
            String url = "https://api.app-backend.example/SLogin/id_card_image";
            findpasswordCallBack.excute(url, params, this);
        } else {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
            ToastUtil.showWarning(this, "");
        }

    }

    private void openImagePicker(int index, ArrayList<String> selectImages) {
        if (pickMode == 2 || pickMode == 0) {
            return;
        }
        // index becomes the request code that onActivityResult switches on, and maxImageCount caps
        // the selection at one.
        ImageGridActivity.start(this, maxImageCount, selectImages, true, index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks change nothing, so the previous image and path stay in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 17:
                    // The grid is refreshed first from the "data" extra, then the same list is
                    // stored and its last entry kept. Example: ["/a.jpg"] gives frontImagePath
                    // "/a.jpg".
                    updateAdapterFromIntent(frontAdapter, frontPaths, data);
                    frontPaths = data.getStringArrayListExtra("data");
                    for (String imagePath : frontPaths) {
                        ImageBean imageBean = new ImageBean();
                        frontImagePath = imagePath;
                    }
                    break;
                case 18:
                    updateAdapterFromIntent(backAdapter, backPaths, data);
                    backPaths = data.getStringArrayListExtra("data");
                    for (String imagePath : backPaths) {
                        ImageBean imageBean = new ImageBean();
                        backImagePath = imagePath;
                    }
                    break;
                case 19:
                    updateAdapterFromIntent(extraAdapter, extraPaths, data);
                    extraPaths = data.getStringArrayListExtra("data");
                    for (String imagePath : extraPaths) {
                        ImageBean imageBean = new ImageBean();
                        extraImagePath = imagePath;
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Replaces the adapter's items with one bean per path in the "data" extra. A null intent
     * leaves the grid unchanged.
     */
    protected void updateAdapterFromIntent(BaseListAdapter adapter, ArrayList<String> selectImages, Intent data) {
        if (data == null) {
            return;
        }
        List<ImageBean> list = new ArrayList<>();
        for (String imagePath : data.getStringArrayListExtra("data")) {
            ImageBean imageBean = new ImageBean();
            imageBean.img_path = imagePath;
            list.add(imageBean);
        }
        adapter.setItems(list);
    }


    /**
     * synchronized because uploadImages and uploadedCount are shared across reports. The final
     * submit is posted with runOnUiThread, so this may run off the UI thread.
     */
    public synchronized void onImageUploaded(ImageBean imageBean) {
        // 上传图片回调

        Log.d("upload img", imageBean.updateStatus + "");
        // 2: 上传成功
        if (imageBean.updateStatus == 2) {
            Log.d("upload img end", imageBean.img_big_url);
            for (ImageBean uploadImageBean : uploadImages) {
                if (uploadImageBean.equals(imageBean)) {
                    if (TextUtils.isEmpty(uploadImageBean.img_big_url)) {
                        uploadImageBean.img_big_url = imageBean.img_big_url;
                        uploadImageBean.updateStatus = imageBean.updateStatus;
                    } else {
                        continue;
                    }
                }
            }
        }
        // 1: 仍在上传中
        if (imageBean.updateStatus != 1) {
            uploadedCount++;
            if (uploadImages.size() != uploadedCount) {
                return;
            }
        } else {
            return;
        }

        String url = "";
        // The list always holds two beans here, since onViewClicked is the only place that fills
        // it.
        for (int i = 0; i < uploadImages.size(); i++) {
            url += uploadImages.get(i).img_big_url;
            frontImageUrl = uploadImages.get(0).img_big_url;
            backImageUrl = uploadImages.get(1).img_big_url;
        }
        // Copied into final locals so the Runnable captures the values as they are at this point.
        final String frontUrl = frontImageUrl;
        final String backUrl = backImageUrl;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 图片上传完毕,提交
                submitIdCard(frontUrl, backUrl);
            }
        });
    }
}
