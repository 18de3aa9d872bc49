/*
 * Shows a QR code for the signed-in user and lets it be saved or shared. initView first asks the
 * info endpoint for the user's type. Type "0" requests the code at once. Type "1" reveals the
 * choose row and loads an order list whose names fill a bottom-sheet picker, and picking an order
 * requests that order's code. Each code is drawn with the stored user's head image at its centre,
 * or with the launcher icon if that image fails to load. It is shown in imgCode and also merged
 * onto a background as qrBitmap, the image used for saving and sharing. Clicks on the share button
 * and the share sheet are handled in onClick.
 */
package com.torrovan.anydoor.b.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.CodeBean;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.b.frame.common.manager.PermissionManager;
import com.torrovan.anydoor.b.frame.common.util.ScreenUtils;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;
import com.torrovan.anydoor.b.frame.dialog.BottomSlideDialog;
import com.torrovan.anydoor.b.zxing.util.QrCodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.base.BaseFragment;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter2;

public class MyCodeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.choose)
    RelativeLayout choose;

    private String userType;
    /**
     * Null until the first code has been drawn; the share button and both platform rows check it
     * before going on.
     */
    private Bitmap qrBitmap;
    /**
     * The save branch gives it a callback and then asks it to check the storage permission.
     */
    public PermissionManager permissionManager;
    @BindView(R.id.text)
    TextView text;

    /**
     * Replaced in full by each order response; its indexes match orderNames, and onOrderSelected
     * relies on that.
     */
    List<CodeBean> codeBeans = new ArrayList<>();
    /**
     * Rebuilt on every showChoosePopup call; the latest instance is the one that onOrderSelected
     * and the cancel branch dismiss.
     */
    private BottomSlideDialog choosePopup;
    /**
     * Built once and reused; it is dismissed after a successful share or save.
     */
    private BottomSlideDialog sharePopup;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("我的二维码");
        loadUserType();

        Button shareButton = view.findViewById(R.id.share_bt);
        shareButton.setOnClickListener(this);

        // Created after loadUserType has started, but it is used only from click handlers.
        permissionManager = new PermissionManager();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_code;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    @OnClick({R.id.choose, R.id.share_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose:
                showChoosePopup();
                break;
            default:
                break;
        }
    }


    /**
     * Null until loadOrders succeeds, so the picker cannot open for type "0" users or before the
     * list arrives.
     */
    private String[] orderNames;

    public void showChoosePopup() {
        if (orderNames == null) return;//调单列表尚未加载
        View view = View.inflate(getContext(), R.layout.code_popup, null);

        ListView listView = view.findViewById(R.id.listView_fun);

        //设置ListView的高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
        // A list with more than ten names is capped at half the screen height; for example, 12
        // names on a 1920-pixel-high screen get a 960-pixel list that scrolls. Ten or fewer names
        // keep the layout's own height.
        if (orderNames.length > 10) {
            params.height = ScreenUtils.getScreenHeight(getActivity()) / 2;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.list, orderNames);
        listView.setAdapter(adapter);
        // The same position is used to index both orderNames and codeBeans, which were filled in
        // the same order.
        listView.setOnItemClickListener((adapterView, view1, position, id) -> onOrderSelected(adapterView, view1, position, id));

        choosePopup = new BottomSlideDialog(getActivity(), R.style.ActionSheetDialogStyle);
        choosePopup.setContentView(view);
        choosePopup.show();
    }

    private void onOrderSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Requests the code for the chosen order's id and shows that order's real_name above it.
        loadQrCode(codeBeans.get(position).id);
        text.setText(codeBeans.get(position).real_name);
        choosePopup.dismiss();
    }

    public void showSharePopup() {
        // The sheet's rows all use this fragment as their listener, so their clicks arrive in
        // onClick.
        if (sharePopup == null) {
            View view = View.inflate(getContext(), R.layout.dialog_share, null);

            Button cancelBt = view.findViewById(R.id.cancel_bt);
            cancelBt.setOnClickListener(this);

            LinearLayout saveCodeLL = view.findViewById(R.id.save_code_ll);
            saveCodeLL.setOnClickListener(this);

            LinearLayout shareWxLL = view.findViewById(R.id.share_wx_ll);
            shareWxLL.setOnClickListener(this);

            LinearLayout shareQQLL = view.findViewById(R.id.share_qq_ll);
            shareQQLL.setOnClickListener(this);

            sharePopup = new BottomSlideDialog(getActivity(), R.style.ActionSheetDialogStyle);
            sharePopup.setContentView(view);
        }

        // This check avoids calling show on a sheet that is already on screen.
        if (!sharePopup.isShowing()) {
            sharePopup.show();
        }
    }


    private void loadQrCode(String id) {
        ObjectCallback<CodeBean> objectCallback = new ObjectCallback<CodeBean>(context) {
            @Override
            public void onSuccess(CodeBean codeBean) throws Exception {
                onCodeLoaded(codeBean);
            }

            public void onCodeLoaded(CodeBean codeBean) {
                // Reads the user stored under userInfo, which MoneyFragment writes; its head_img
                // becomes the centre of the code.
                User user = SharedPreUtil.getInstance(MyCodeFragment.this.getContext()).getJSON("userInfo", User.class);
                // submit() loads with no target view, so the result is handled only by this
                // listener, and the bitmap is set on imgCode through post.
                Glide.with(MyCodeFragment.this.getContext()).asBitmap().load(user.head_img).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // When the head image cannot be loaded, the launcher icon becomes the
                        // centre image instead.
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        Bitmap qrCode = QrCodeUtils.createQrCode(getActivity(), codeBean.value, bitmap);
                        // imgCode shows the bare code, while qrBitmap holds the version merged
                        // onto share_qrcode_bg for saving and sharing.
                        qrBitmap = QrCodeUtils.mergeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_qrcode_bg), qrCode);
                        imgCode.post(() -> imgCode.setImageBitmap(qrCode));
                        // Returning false leaves Glide's own handling of the failure in place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        Bitmap qrCode = QrCodeUtils.createQrCode(getActivity(), codeBean.value, resource);
                        qrBitmap = QrCodeUtils.mergeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_qrcode_bg), qrCode);
                        imgCode.post(() -> imgCode.setImageBitmap(qrCode));
                        return false;
                    }
                }).submit();
            }

            @Override
            public void errCallBack(int e_Code, String errMsg) {

            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getUserKey());
        // An empty id, as sent for type "0" users, leaves out ord_id, so the request names no
        // order.
        if (!id.isEmpty()) {
            map.put("ord_id", id);
        }
        objectCallback.excute("http://api.example/SLogin/my_qrcode", map, this);
    }


    private void loadOrders() {
        ObjectCallback<CodeBean> objectCallback = new ObjectCallback<CodeBean>(context) {
            @Override
            public void onSuccess(CodeBean codeBean) throws Exception {
                onOrdersLoaded(codeBean);
            }

            public void onOrdersLoaded(CodeBean codeBean) {
                // The same list supplies the ids and names that onOrderSelected later reads by
                // position.
                codeBeans = codeBean.list;
                List<String> names = new ArrayList<>();
                for (int i = 0; i < codeBean.list.size(); i++) {
                    names.add(codeBean.list.get(i).real_name);
                }
                // Copies the names into an array for the ArrayAdapter; for example, two orders
                // give a two-element array in list order.
                orderNames = new String[names.size()];
                names.toArray(orderNames);
            }

            @Override
            public void errCallBack(int e_Code, String errMsg) {
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getUserKey());
        objectCallback.excute("http://api.example/SLogin/my_order", map, this);
    }

    private void loadUserType() {
        ObjectCallback<User> userObjectCallback = new ObjectCallback<User>(context) {
            @Override
            public void onSuccess(User user) throws Exception {
                onUserLoaded(user);
            }

            public void onUserLoaded(User user) {
                userType = user.type;
                // Type "0" gets one code directly, and type "1" must pick an order first; any
                // other type loads neither.
                if (userType.equals("0")) {
                    loadQrCode("");
                } else if (userType.equals("1")) {
                    choose.setVisibility(View.VISIBLE);
                    loadOrders();
                }
            }

            @Override
            public void errCallBack(int e_Code, String errMsg) {

            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getUserKey());
        userObjectCallback.excute("http://api.example/SLogin/info", map, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_bt:
                if (qrBitmap == null) {
                    Toast.makeText(getContext(), "请选择调单来获取二维码", Toast.LENGTH_LONG).show();
                    return;
                }
                showSharePopup();
                break;
            case R.id.cancel_bt:
                if (choosePopup != null && choosePopup.isShowing()) {
                    choosePopup.dismiss();
                }
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
                break;
            case R.id.save_code_ll:
                // Saving waits for the storage permission, and grant or refuse in SaveCodeCallback
                // decides what happens next.
                SaveCodeCallback callback = new SaveCodeCallback();
                permissionManager.setCallback(callback);
                permissionManager.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.share_wx_ll:
                // This check and the one for QQ repeat the share button's check, because each row
                // can be clicked on its own.
                if (qrBitmap == null) {
                    Toast.makeText(getContext(), "请选择调单来获取二维码", Toast.LENGTH_LONG).show();
                    return;
                }
                // The platform chosen here is passed straight to shareToPlatform.
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_qq_ll:
                if (qrBitmap == null) {
                    Toast.makeText(getContext(), "请选择调单来获取二维码", Toast.LENGTH_LONG).show();
                    return;
                }
                shareToPlatform(SHARE_MEDIA.QQ);
                break;
        }
    }


    public void shareToPlatform(SHARE_MEDIA shareMedia) {
        // The same bitmap is used as both the image and its thumbnail.
        UMImage image = new UMImage(getActivity(), qrBitmap);
        UMImage thumb = new UMImage(getActivity(), qrBitmap);
        image.setThumb(thumb);

        // The result comes back through shareListener below.
        new ShareAction(getActivity()).withMedia(image).setPlatform(shareMedia).setCallback(shareListener).share();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Closes the share sheet before confirming success; errors and cancels leave the sheet
            // open.
            sharePopup.dismiss();
            Toast.makeText(getContext(), "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getContext(), "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), "取消分享", Toast.LENGTH_LONG).show();
        }
    };


    /**
     * grant writes qrBitmap to the gallery and then closes the share sheet; the save row is only
     * reachable from that sheet.
     */
    class SaveCodeCallback implements PermissionManager.PermissionCallback {
        @Override
        public void grant() {
            QrCodeUtils.saveToGallery(getContext(), qrBitmap);
            Toast.makeText(getContext(), "已保存到本地相册", Toast.LENGTH_LONG).show();
            sharePopup.dismiss();
        }

        @Override
        public void refuse() {
            Toast.makeText(getContext(), "请开启访问权限", Toast.LENGTH_LONG).show();
        }
    }

}
