/*
 * Collects what an account-opening request needs: a labour company chosen from a list loaded
 * through the presenter, and front and back ID-card photos taken with the camera or picked from
 * the album. The shared field type records which card side the bottom dialog was opened for, and
 * the camera and album results use it to decide which path and image view to fill. The next button
 * checks the company choice and both paths, then hands them to the presenter. The presenter's
 * openAccountOK then opens the payment screen, and a successful payment result closes this one
 * too.
 */
package com.torrovan.anydoor.b.frame.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.english.storm.glide.GlideUtils;
import com.example.cameralibrary.camera.CameraActivity;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.activity.presenter.OpenAccountPresenter;
import com.torrovan.anydoor.b.frame.activity.view.IOpenAccountView;
import com.torrovan.anydoor.b.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.b.frame.common.manager.PermissionManager;
import com.torrovan.anydoor.b.frame.common.util.FileUtils;
import com.torrovan.anydoor.b.frame.common.util.ScreenUtils;
import com.torrovan.anydoor.b.frame.dialog.BottomSlideDialog;
import com.torrovan.anydoor.b.frame.entity.CompanyListData;

import java.util.ArrayList;
import java.util.List;

import net.meltefen.widget.ItemTextView;

/**
 * 开户申请页面
 */
public class OpenAccountActivity extends BaseMVPActivity<OpenAccountPresenter> implements IOpenAccountView {

    /**
     * Image views for the two card sides; tapping either one sets type and opens the photo-source
     * dialog.
     */
    private ImageView idCardPositiveIv, idCardBackIv;
    private static final int REQUEST_CODE_SELECT_PHOTO = 1001;

    private static final int REQUEST_CODE_PAY = 1005;

    private BottomSlideDialog mDialog;
    private BottomSlideDialog bottomSlideDialog;

    private static final int TYPE_POSITIVE = 1;
    private static final int TYPE_BACK = 2;

    /**
     * Stays -1 until an image view is tapped, then keeps its value so later dialog buttons and
     * activity results know which side to fill.
     */
    private int type = -1;

    /**
     * Local file paths of the chosen photos; both must be non-empty and different before
     * submission.
     */
    private String positiveImagePath,backImagePath;

    /**
     * companyList comes from the presenter, and companyTextList holds the names in the same order,
     * so one list position indexes both.
     */
    List<CompanyListData> companyList;
    List<String> companyTextList = new ArrayList<>();

    /**
     * Position chosen in the company dialog, with -1 meaning none; next_bt refuses to continue
     * while it is -1.
     */
    private int companyItemPosition = -1;

    private ItemTextView select_company;

    @Override
    protected OpenAccountPresenter createPresenter() {
        return new OpenAccountPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_open_account;
    }

    @Override
    protected void initView() {
        findViewById(R.id.back_ib).setOnClickListener(this);
        select_company = (ItemTextView) findViewById(R.id.select_company);
        select_company.setOnClickListener(this);
        findViewById(R.id.next_bt).setOnClickListener(this);
        idCardBackIv = (ImageView) findViewById(R.id.id_card_back_iv);
        idCardBackIv.setOnClickListener(this);
        idCardPositiveIv = (ImageView) findViewById(R.id.id_card_positive_iv);
        idCardPositiveIv.setOnClickListener(this);
        // The company list is requested as soon as the views are bound, so it is usually ready
        // before the picker opens.
        mPresenter.getCompany();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ib:  //返回
                finish();
                break;
            case R.id.id_card_positive_iv:
                type = TYPE_POSITIVE;
                showSelectDialog();
                break;
            case R.id.id_card_back_iv:
                type = TYPE_BACK;
                showSelectDialog();
                break;
            case R.id.select_company:
                showCompanyDialog();
                break;
            // The cancel, album and camera ids belong to the dialog's content view, whose buttons
            // also route their clicks here (set in showSelectDialog).
            case R.id.cancel_bt:
                mDialog.dismiss();
                break;
            case R.id.album_selection_bt:   //从相册选择
                // The album opens only after storage permission is granted, through
                // SelectPhotoPermissionCallback.grant.
                SelectPhotoPermissionCallback selectPhotoPermissionCallback = new SelectPhotoPermissionCallback();
                mPermissionManager.setCallback(selectPhotoPermissionCallback);
                mPermissionManager.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                mDialog.dismiss();
                break;
            case R.id.camera_bt:    //相机
                // Only types 1 and 2 start the camera; if type is still -1 the dialog just closes.
                switch (type) {
                    case TYPE_POSITIVE:
                        takePhoto(TYPE_POSITIVE);
                        break;
                    case TYPE_BACK:
                        takePhoto(TYPE_BACK);
                        break;
                }
                mDialog.dismiss();
                break;
            case R.id.next_bt:  //下一步
                // Checks run in order: company, then both photos present, then photos distinct.
                // For example, picking the same album file for both sides gives equal paths and
                // stops at the third check.
                if(companyItemPosition == -1) {
                    Toast.makeText(getApplicationContext(),"请选择劳务公司",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(backImagePath) || TextUtils.isEmpty(positiveImagePath)) {
                    Toast.makeText(getApplicationContext(),"请上传身份证照片",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(backImagePath.equals(positiveImagePath)) {
                    Toast.makeText(getApplicationContext(),"请上传身份证正反面",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The progress dialog is shown before the upload; the presenter receives the
                // chosen company's ente_id and both paths.
                showProgressDialog("");
                mPresenter.upDataPhoto(companyList.get(companyItemPosition).getEnte_id(),this.positiveImagePath,this.backImagePath);
                break;
        }
    }

    public void showSelectDialog() {
        // The dialog view is inflated once and reused, so later calls only show it again.
        if (mDialog == null) {
            View view = View.inflate(getApplicationContext(), R.layout.dialog_select_id_card, null);
            Button button = (Button) view.findViewById(R.id.album_selection_bt);
            button.setOnClickListener(this);
            Button button_camera = (Button) view.findViewById(R.id.camera_bt);
            button_camera.setOnClickListener(this);
            Button button_cancel = (Button) view.findViewById(R.id.cancel_bt);
            button_cancel.setOnClickListener(this);
            mDialog = new BottomSlideDialog(OpenAccountActivity.this, R.style.ActionSheetDialogStyle);
            mDialog.setContentView(view);
        }
        mDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Results under request code 19 carry the photo path in the photoPath extra.
            // resultCode is not checked here, only that a non-empty path came back.
            case 19:    //相机
                if (data != null) {
                    String path = data.getStringExtra("photoPath");
                    if (!TextUtils.isEmpty(path)) {
                        switch (type) {
                            case TYPE_POSITIVE:
                                this.positiveImagePath = path;
                                GlideUtils.loadImage(getApplicationContext(),path,idCardPositiveIv,0,0);
                                break;
                            case TYPE_BACK:
                                this.backImagePath = path;
                                GlideUtils.loadImage(getApplicationContext(),path,idCardBackIv,0,0);
                                break;
                        }
                    }
                }
                break;
            case REQUEST_CODE_SELECT_PHOTO:    //相册
                // The album result is a content Uri, which FileUtils.getFilePath turns into a file
                // path before it is stored and shown.
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    switch (type) {
                        case TYPE_POSITIVE:
                            this.positiveImagePath = FileUtils.getFilePath(getApplicationContext(),uri);
                            GlideUtils.loadImage(getApplicationContext(),positiveImagePath,idCardPositiveIv,0,0);
                            break;
                        case TYPE_BACK:
                            this.backImagePath = FileUtils.getFilePath(getApplicationContext(),uri);
                            GlideUtils.loadImage(getApplicationContext(),backImagePath,idCardBackIv,0,0);
                            break;

                    }
                }
                break;
            // The payment screen was started from openAccountOK; RESULT_OK from it closes this
            // screen as well, and other results leave this screen open.
            case REQUEST_CODE_PAY:
                if(resultCode == Activity.RESULT_OK) {
                    finish();
                }
                break;
        }

    }

    @Override
    public void setCompanyList(List<CompanyListData> companyList) {
        this.companyList = companyList;
        // Names are appended in list order, which keeps their indices aligned with companyList.
        for(CompanyListData companyListData : this.companyList) {
            companyTextList.add(companyListData.getEnte_name());
        }
    }

    @Override
    public void openAccountOK(String id) {
            // Both fee flags are passed as false, along with the id the presenter returned.
            Intent intent = new Intent();
            intent.putExtra("id",id);
            intent.putExtra("Account_opening_service_fee",false);
            intent.putExtra("Account_usage_fees",false);
            intent.setClass(getContext(),SoleTraderPaymentActivity.class);
            startActivityForResult(intent,REQUEST_CODE_PAY);
    }

    @Override
    public void loadCompanyListFailure() {
        // Asks the presenter again, so each failed load triggers another request.
        mPresenter.getCompany();
    }

    public void showCompanyDialog() {
        // A fresh view and dialog are built on every open. bottomSlideDialog always refers to the
        // latest one, which the item listener dismisses.
        View view = View.inflate(getContext(), R.layout.code_popup, null);

        ListView listView = (ListView) view.findViewById(R.id.listView_fun);
        //修改listview高度
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)listView.getLayoutParams();

        // The height is capped only above 8 names. For example, 9 names on a 1920-pixel-tall
        // screen give a 960-pixel list, while 8 or fewer keep the layout height.
        if (companyTextList.size() > 8) {
            linearParams.height = ScreenUtils.getScreenHeight(getActivity()) / 2;//高度设为屏幕高度的一半
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.list,companyTextList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(
                (adapterView, view1, position, l) -> {
                    // Shows the picked name and stores its position for the next_bt check and the
                    // ente_id lookup.
                    this.select_company.setRightStr(companyTextList.get(position));
                    this.companyItemPosition = position;
                    bottomSlideDialog.dismiss();
                });

        bottomSlideDialog = new BottomSlideDialog(getActivity(), R.style.ActionSheetDialogStyle);
        bottomSlideDialog.setContentView(view);
        bottomSlideDialog.show();
    }

    /**
     * 打开相册选照片
     */
    private void choosePhoto() {
        // ACTION_PICK on the external images collection, typed image/jpeg; the result returns to
        // onActivityResult under REQUEST_CODE_SELECT_PHOTO.
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
        startActivityForResult(openAlbumIntent, REQUEST_CODE_SELECT_PHOTO);
    }

    private void takePhoto(int type) {
        // A missing storage permission is requested but does not stop the flow. Only a missing
        // camera permission returns early (request code 18), so the user taps the camera button
        // again after granting it.
        int permissionCheck = ActivityCompat.checkSelfPermission(OpenAccountActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(OpenAccountActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        int cameraCheck = ContextCompat.checkSelfPermission(OpenAccountActivity.this, Manifest.permission.CAMERA);
        if (cameraCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(OpenAccountActivity.this,
                    new String[]{Manifest.permission.CAMERA}, 18);
            return;
        }

        // type is passed on to the camera screen, and the photo path comes back under request code
        // 19.
        CameraActivity.navToCamera(OpenAccountActivity.this, type);
    }

    class SelectPhotoPermissionCallback implements PermissionManager.PermissionCallback {

        @Override
        public void grant() {
            // Opens the album once storage permission is granted; refuse does nothing, and the
            // dialog has already been dismissed in onClick.
            choosePhoto();
            mDialog.dismiss();
        }

        @Override
        public void refuse() {

        }
    }


}
