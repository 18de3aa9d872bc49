/*
 * Runs the two-step real-name capture: three photos (ID card front, ID card back, bank card) are
 * each taken from the album or the camera, shown with Glide, and sent to the presenter's
 * upDataPhoto with a side tag. The presenter answers through setPositive, setBack, setBankcard or
 * OCRError, which fill the shared realNameData or show an error label and close the progress
 * dialog. The `type` field records which photo slot opened the picker dialog, and both result
 * paths read it, so it must be set before the dialog's buttons are used. Once both ID sides are
 * recognized, the next button reveals the bank card step. The second next button sends
 * realNameData as JSON to RealNameAuthentication2Activity under request 1002, and its returned
 * DATA value is passed back to this activity's caller.
 */
package com.torrovan.anydoor.b.frame.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.english.storm.glide.GlideUtils;
import com.example.cameralibrary.camera.CameraActivity;
import com.google.gson.Gson;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.activity.presenter.RealNameAuthenticationPresenter;
import com.torrovan.anydoor.b.frame.activity.view.IRealNameAuthenticationView;
import com.torrovan.anydoor.b.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.b.frame.common.manager.PermissionManager;
import com.torrovan.anydoor.b.frame.common.util.FileUtils;
import com.torrovan.anydoor.b.frame.dialog.BottomSlideDialog;
import com.torrovan.anydoor.b.frame.entity.RealNameData;

public class RealNameAuthenticationActivity extends BaseMVPActivity<RealNameAuthenticationPresenter> implements IRealNameAuthenticationView {

    //    data key
    public static final String DATA = "data";
    /**
     * 实名认证用
     */
    public static final String INTENT_DATA = "INTENT_DATA";

    //    调用相册的请求码
    private static final int REQUEST_CODE_SELECT_PHOTO = 1001;
    //    正面照
    private static final int TYPE_POSITIVE = 1;
    //    反面照
    private static final int TYPE_BACK = 2;
    //    银行卡
    private static final int TYPE_BANK_CARD = 3;

    /**
     * Path of the last image chosen for each slot: a file path resolved from the album Uri, or the
     * photoPath extra from the camera.
     */
    private String positiveImagePath;
    private String backImagePath;
    private String bankCardImagePath;

    private LinearLayout idCardLayout;
    private LinearLayout bankCardLayout;

    /**
     * Thumbnails that double as tap targets; each click sets `type` before opening the picker
     * dialog.
     */
    private ImageView idCardPositiveIv;
    private ImageView idCardBackIv;
    private ImageView idBankCardIv;

    /**
     * Made visible by OCRError and hidden again by a successful recognition of the same slot.
     */
    private TextView positiveErrorTv;
    private TextView backErrorTv;
    private TextView bankcardErrorTv;

    private ScrollView scrollView;

    private LinearLayout reauthLl;
    private LinearLayout okLl;
    private LinearLayout failLl;

    private BottomSlideDialog mDialog;

    /**
     * -1 means no slot chosen yet; the camera branch and both result switches do nothing for it
     * because they fall to their default cases.
     */
    private int type = -1;

    /**
     * Filled field by field by the recognition callbacks and checked by the next buttons; it
     * starts empty, so neither step can advance before uploads succeed.
     */
    private RealNameData realNameData = new RealNameData();

    /**
     * Starts as "0" and is replaced by the value the second step returns; it is the DATA extra in
     * every result this activity sets.
     */
    private String is_auth = "0";

    @Override
    protected int onContentView() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    protected RealNameAuthenticationPresenter createPresenter() {
        return new RealNameAuthenticationPresenter(this);
    }

    @Override
    protected void initView() {
        idCardLayout = (LinearLayout) findViewById(R.id.id_card_layout);
        bankCardLayout = (LinearLayout) findViewById(R.id.bank_card_layout);

        ((ImageButton) findViewById(R.id.back_ib)).setOnClickListener(this);


        idCardBackIv = (ImageView) findViewById(R.id.id_card_back_iv);
        idCardBackIv.setOnClickListener(this);
        idCardPositiveIv = (ImageView) findViewById(R.id.id_card_positive_iv);
        idCardPositiveIv.setOnClickListener(this);
        idBankCardIv = (ImageView) findViewById(R.id.id_bank_card_iv);
        idBankCardIv.setOnClickListener(this);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        reauthLl = (LinearLayout) findViewById(R.id.reauth_ll);
        okLl = (LinearLayout) findViewById(R.id.ok_ll);
        failLl = (LinearLayout) findViewById(R.id.fail_ll);

        positiveErrorTv = (TextView) findViewById(R.id.positive_error_tv);
        backErrorTv = (TextView) findViewById(R.id.back_error_tv);
        bankcardErrorTv = (TextView) findViewById(R.id.bank_card_error_tv);

        Button button = (Button) findViewById(R.id.next_bt);
        button.setOnClickListener(this);
        Button next2Bt = (Button) findViewById(R.id.next_2_bt);
        next2Bt.setOnClickListener(this);
    }

    /**
     * Builds the bottom sheet once and reuses it on later taps. Its three buttons route into this
     * activity's onClick, so the current `type` decides which slot the chosen image fills.
     */
    public void showSelectDialog() {
        if (mDialog == null) {
            View view = View.inflate(getApplicationContext(), R.layout.dialog_select_id_card, null);
            Button selectBt = (Button) view.findViewById(R.id.album_selection_bt);
            selectBt.setOnClickListener(this);
            Button cameraBt = (Button) view.findViewById(R.id.camera_bt);
            cameraBt.setOnClickListener(this);
            Button cancelBt = (Button) view.findViewById(R.id.cancel_bt);
            cancelBt.setOnClickListener(this);
            mDialog = new BottomSlideDialog(this, R.style.ActionSheetDialogStyle);
            mDialog.setContentView(view);
        }
        mDialog.show();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Both ID sides must have been recognized before the ID layout is swapped for the bank
            // card layout.
            case R.id.next_bt:
//                检查正面
                if (realNameData.isPositiveEmpty()) {
                    Toast.makeText(getApplicationContext(), "请上传身份证正面照片", Toast.LENGTH_SHORT).show();
                    return;
                }
//                检查反面
                if (realNameData.isBackEmpty()) {
                    Toast.makeText(getApplicationContext(), "请上传身份证反面照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                idCardLayout.setVisibility(View.GONE);
                bankCardLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.next_2_bt:
                // The gate is the recognized card number, not the image path, so a bank card photo
                // whose recognition failed still blocks this step.
                if (TextUtils.isEmpty(realNameData.getCardNum())) {
                    Toast.makeText(getApplicationContext(), "请上传银行卡照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The whole collected record is serialized with Gson; the second step's answer
                // arrives as request 1002 in onActivityResult.
                intent.putExtra(INTENT_DATA, new Gson().toJson(realNameData));
                intent.setClass(this, RealNameAuthentication2Activity.class);
                startActivityForResult(intent, 1002);
                break;
            case R.id.back_ib:
                // Back first steps from the bank card layout to the ID layout; only from the ID
                // layout does it finish, returning is_auth with RESULT_OK.
                if (idCardLayout.getVisibility() == View.GONE){
                    idCardLayout.setVisibility(View.VISIBLE);
                    bankCardLayout.setVisibility(View.GONE);
                }else {
                    intent.putExtra(DATA, is_auth);
                    setResult(RESULT_OK, intent);
                    finish();
                    System.out.println("------------finish-----2---");
                }
                break;
            case R.id.id_card_positive_iv:
                type = TYPE_POSITIVE;
                showSelectDialog();
                break;
            case R.id.id_card_back_iv:
                type = TYPE_BACK;
                showSelectDialog();
                break;
            case R.id.id_bank_card_iv:
                type = TYPE_BANK_CARD;
                showSelectDialog();
                break;
            case R.id.reauth_bt:
            case R.id.fail_back_bt:
                scrollView.setVisibility(View.VISIBLE);
                reauthLl.setVisibility(View.GONE);
                break;
            // Album access goes through PermissionManager for storage permission;
            // SelectPhotoPermissionCallback.grant opens the picker. The dialog is dismissed at
            // once whatever the permission outcome.
            case R.id.album_selection_bt:
                SelectPhotoPermissionCallback callback = new SelectPhotoPermissionCallback();
                mPermissionManager.setCallback(callback);
                mPermissionManager.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                mDialog.dismiss();
                break;
            case R.id.camera_bt:

                // The slot type is passed through to the camera, for example 2 for the back side;
                // with `type` still -1 nothing is started.
                switch (type) {
                    case TYPE_POSITIVE:
                        takePhoto(TYPE_POSITIVE);
                        break;
                    case TYPE_BACK:
                        takePhoto(TYPE_BACK);
                        break;
                    case TYPE_BANK_CARD:
                        takePhoto(TYPE_BANK_CARD);
                        break;
                    default:
                        break;
                }


                mDialog.dismiss();
                break;
            case R.id.cancel_bt:
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three result sources are handled: album picks, camera captures (request 19) and the
        // second verification step (request 1002).
        switch (requestCode) {
            case REQUEST_CODE_SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    // The content Uri is converted to a file path with FileUtils before being
                    // shown and uploaded.
                    Uri uri = data.getData();
                    switch (type) {
                        case TYPE_POSITIVE:
                            positiveImagePath = FileUtils.getFilePath(getApplicationContext(), uri);
                            GlideUtils.loadImage(getApplicationContext(), positiveImagePath, idCardPositiveIv, 0, 0);
                            // Tag "0" marks the front, "1" the back and null the bank card;
                            // OCRError maps the same tags back, and any tag other than "0" or "1"
                            // lights the bank card error.
                            mPresenter.upDataPhoto(positiveImagePath, "0");
                            break;
                        case TYPE_BACK:
                            backImagePath = FileUtils.getFilePath(getApplicationContext(), uri);
                            GlideUtils.loadImage(getApplicationContext(), backImagePath, idCardBackIv, 0, 0);
                            mPresenter.upDataPhoto(backImagePath, "1");
                            break;
                        case TYPE_BANK_CARD:
                            bankCardImagePath = FileUtils.getFilePath(getApplicationContext(), uri);
                            GlideUtils.loadImage(getApplicationContext(), bankCardImagePath, idBankCardIv, 0, 0);
                            mPresenter.upDataPhoto(bankCardImagePath, null);
                            break;
                        default:
                            break;
                    }

                    // Shown once the upload has been handed to the presenter; each of the four
                    // callbacks below closes it.
                    showProgressDialog();
                }
                break;
            // The result carries the image path in the photoPath extra; a null intent or empty
            // path is ignored and no upload or progress dialog follows.
            case 19:
                if (data != null) {
                    String path = data.getStringExtra("photoPath");
                    if (!TextUtils.isEmpty(path)) {
                        switch (type) {
                            case TYPE_POSITIVE:
                                positiveImagePath = path;
                                GlideUtils.loadImage(getApplicationContext(), path, idCardPositiveIv, 0, 0);
                                mPresenter.upDataPhoto(positiveImagePath, "0");
                                break;
                            case TYPE_BACK:
                                backImagePath = path;
                                GlideUtils.loadImage(getApplicationContext(), path, idCardBackIv, 0, 0);
                                mPresenter.upDataPhoto(backImagePath, "1");
                                break;
                            case TYPE_BANK_CARD:
                                bankCardImagePath = path;
                                GlideUtils.loadImage(getApplicationContext(), bankCardImagePath, idBankCardIv, 0, 0);
                                mPresenter.upDataPhoto(bankCardImagePath, null);
                                break;
                            default:
                                break;
                        }
                        showProgressDialog();
                    }
                }
                break;
            // The second step's verdict is forwarded to this activity's caller and the flow ends;
            // if no intent came back, this screen stays open.
            case 1002:
                if (data != null) {
                    is_auth = data.getStringExtra(DATA);
                    Intent intent = new Intent();
                    intent.putExtra(DATA, is_auth);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 调用系统相册
     */
    private void choosePhoto() {
        // ACTION_PICK on external images limited to image/jpeg; the chosen Uri returns under
        // REQUEST_CODE_SELECT_PHOTO.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/jpeg");
        startActivityForResult(intent, REQUEST_CODE_SELECT_PHOTO);
    }

    /**
     * Storage permission is only requested and does not stop the flow. Without camera permission
     * it requests it with code 18 and returns without opening the camera, so the capture happens
     * only on a later tap once the permission is granted.
     */
    private void takePhoto(int type) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    18);
            return;
        }
        CameraActivity.navToCamera(this, type);
    }

    /**
     * Bridges PermissionManager to the album picker; a refusal does nothing, so the user stays on
     * this screen with the dialog already closed.
     */
    class SelectPhotoPermissionCallback implements PermissionManager.PermissionCallback {

        @Override
        public void grant() {
            choosePhoto();
            mDialog.dismiss();
        }

        @Override
        public void refuse() {

        }
    }

    /**
     * Front side recognized: clears the front error and copies identity fields and the uploaded
     * image URL into realNameData, which makes isPositiveEmpty pass.
     */
    @Override
    public void setPositive(String id, String name, String address, String sex, String birthday, String race, String positiveURL) {
        positiveErrorTv.setVisibility(View.INVISIBLE);
        realNameData.setIdNo(id);
        realNameData.setName(name);
        realNameData.setAddress(address);
        realNameData.setGender(sex);
        realNameData.setBirth(birthday);
        realNameData.setRace(race);
        realNameData.setPositiveURL(positiveURL);
        dismissProgressDialog();
    }

    @Override
    public void setBack(String signingOffice, String backURL, String startDate, String endDate) {

        // All spaces are stripped from the issuing office before it is stored; a null value would
        // throw here, so the presenter must pass a string.
        signingOffice = signingOffice.replace(" ", "");

        backErrorTv.setVisibility(View.INVISIBLE);
        realNameData.setIssuedby(signingOffice);
        realNameData.setBackURL(backURL);
        realNameData.setIssuingDate(startDate);
        realNameData.setExpiryDate(endDate);
        dismissProgressDialog();
    }

    @Override
    public void setBankcard(String bankno) {
        bankcardErrorTv.setVisibility(View.INVISIBLE);
        realNameData.setCardNum(bankno);
        dismissProgressDialog();
    }

    @Override
    public void OCRError(String type) {
        if ("0".equals(type)) {
            positiveErrorTv.setVisibility(View.VISIBLE);
        } else if ("1".equals(type)) {
            backErrorTv.setVisibility(View.VISIBLE);
        } else {
            bankcardErrorTv.setVisibility(View.VISIBLE);
        }
        dismissProgressDialog();
    }
}
