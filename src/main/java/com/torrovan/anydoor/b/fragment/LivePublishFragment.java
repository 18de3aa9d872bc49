/*
 * Collects a live-stream recruitment preview form and submits it through RecruitPresenter. The
 * form holds a cover image, title, start and end times, a salary range and the chosen
 * recruitments. Picking a cover runs the image grid, then the system crop action, and the cropped
 * file becomes logoPath. The time pickers, salary sheet and recruitment sub-screen each fill their
 * own fields, and every change calls updateSubmitButton to re-check that all required parts are
 * set. Submitting checks the salary range, shows a review notice once and uploads the cover
 * through OssUtil. Only after the upload reports success does submitLive send the form, and
 * showEmpty then closes the screen with RESULT_OK.
 */
package com.torrovan.anydoor.b.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.adapter.SetRecrResultAdapter;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.LivePubRecrBean;
import com.torrovan.anydoor.b.bean.RecruitBean;
import com.torrovan.anydoor.b.bean.SalaryBean;
import com.torrovan.anydoor.app.listener.SalaryRecruitCallback;
import com.torrovan.anydoor.presenter.RecruitPresenter;
import com.torrovan.anydoor.b.oss.ImageBean;
import com.torrovan.anydoor.b.oss.OssUtil;
import com.torrovan.anydoor.app.util.TimePickerHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.base.BaseFragment;
import net.meltefen.callback.ActionCallback;
import net.meltefen.dialog.ActionSheetDialog;
import net.meltefen.dialog.config.ConfigButton;
import net.meltefen.dialog.config.ConfigDialog;
import net.meltefen.dialog.params.ButtonParams;
import net.meltefen.dialog.params.DialogParams;
import net.meltefen.imagepick.ImageGridActivity;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.DateUtil;
import net.meltefen.util.DeviceUtil;
import net.meltefen.util.TipDialog;

/**
 * 发布招聘直播活动预告
 */
public class LivePublishFragment extends BaseFragment implements SalaryRecruitCallback, TimePickerHelper.TimeCallback, ActionCallback {

    @BindView(R.id.ll_add_pic)
    LinearLayout llAddPic;
    @BindView(R.id.img_live_logo)
    ImageView imgLiveLogo;
    @BindView(R.id.et_live_title)
    EditText etLiveTitle;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_live_time_end)
    TextView tvLiveTimeEnd;
    @BindView(R.id.tv_live_salary)
    TextView tvLiveSalary;
    @BindView(R.id.tv_live_recr)
    TextView tvLiveRecr;
    @BindView(R.id.recycler_recr)
    RecyclerView recyclerRecr;
    @BindView(R.id.tv_live_salary_start)
    EditText salaryStart;
    @BindView(R.id.tv_live_salary_end)
    EditText salaryEnd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Shows the recruitments chosen in the sub-screen; onActivityResult refills it from recrMap
     * after each result.
     */
    private SetRecrResultAdapter recrAdapter;

    /**
     * Request codes for the image grid, the recruitment sub-screen and the crop activity;
     * onActivityResult dispatches on them, so they must stay distinct.
     */
    private final int headRequestCode = 100;
    private final int recrRequestCode = 101;
    private final int cropRequestCode = 102;

    /**
     * Created on the first publish and reused afterwards; dismissed on upload failure or in
     * showEmpty.
     */
    private Dialog progressDialog;

    /**
     * logoPath is the cropped cover chosen for upload, cropPath the target file of the crop in
     * progress; logoPath only takes cropPath's value once the crop returns.
     */
    private String logoPath;
    private String cropPath;
    private String liveHeadUrl;// 活动封面的url
    /**
     * Cached after the first load, so later taps reopen the sheet without asking the presenter
     * again.
     */
    private List<SalaryBean> salaryList;

    /**
     * Set as soon as the review notice is first shown, so every later submit publishes directly
     * whatever the notice returned.
     */
    private boolean auditConfirmed = false;// 用户是否确定审核

    /**
     * Epoch milliseconds from the pickers; 0 means not yet chosen and keeps the submit button
     * disabled.
     */
    private long startTime = 0;
    private long endTime = 0;// 截止时间

    /**
     * recruits caches the list from the presenter; recrMap holds the chosen entries, is passed
     * into SetRecrFragment and is replaced by what that screen returns.
     */
    private ArrayList<RecruitBean> recruits = new ArrayList<>();
    private Map<String, LivePubRecrBean> recrMap = new HashMap<>();

    /**
     * Shared by the title and both salary fields; only afterTextChanged acts, re-checking the
     * submit button on each edit.
     */
    private TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_live;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // setSalary, setRecr and submitLive cast presenter to RecruitPresenter, which holds
        // because this is the type created here.
        return new RecruitPresenter(context, this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("发布直播预告");
        etLiveTitle.addTextChangedListener(titleWatcher);
        salaryStart.addTextChangedListener(titleWatcher);
        salaryEnd.addTextChangedListener(titleWatcher);

        recyclerRecr.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no results; onActivityResult fills it through setRecrResults.
        recrAdapter = new SetRecrResultAdapter(context, recyclerRecr, null);
        recyclerRecr.setAdapter(recrAdapter);
    }

    @OnClick(R.id.ll_add_pic)
    public void addLiveHead() {
        // Opens the image grid; the first selected path arrives in onActivityResult under
        // headRequestCode and goes on to cropping.
        ImageGridActivity.startForResult(LivePublishFragment.this, 1, false, headRequestCode);
    }

    @OnClick(R.id.tv_live_time)
    public void setLiveTime() {
        // The current startTime, 0 when unset, seeds the picker; true marks this as the start
        // picker, and false is passed for the end picker, as onTimeSelected's flag tells apart.
        new TimePickerHelper(context).showPicker(startTime, 0, true, LivePublishFragment.this);
    }

    @OnClick(R.id.tv_live_time_end)
    public void setTvLiveTimeEnd() {
        new TimePickerHelper(context).showPicker(endTime, 0, false, LivePublishFragment.this);
    }

    @OnClick(R.id.tv_live_salary)
    public void setSalary() {
        // The first tap asks the presenter for the list, which comes back in showSalaryList; later
        // taps use the cache.
        if (salaryList != null)
            showSalaryDialog(salaryList);
        else
            ((RecruitPresenter) presenter).loadSalaryList();
    }

    @OnClick(R.id.tv_live_recr)
    public void setRecr() {
        // Same caching as salaries: an empty list triggers a load and showRecruitList opens the
        // sub-screen; otherwise it opens at once with the current selection.
        if (recruits.isEmpty()) {
            ((RecruitPresenter) presenter).loadRecruitList();
        } else {
            startFragmentForResult(SetRecrFragment.newInstance(recruits, recrMap), recrRequestCode);
        }
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // The button stays disabled until updateSubmitButton sees text in both salary fields.
        int st = Integer.parseInt(salaryStart.getText().toString());
        int et = Integer.parseInt(salaryEnd.getText().toString());
        // Rejects a start equal to or above the end, e.g. 8000 to 8000 or 9000 to 8000; only a
        // strictly rising range such as 6000 to 8000 goes on.
        if (st > et || st == et) {
            ToastUtil.showError(getActivity(), "薪资设置填写有误");
        } else {
            if (!auditConfirmed) {
                auditConfirmed = true;
                new TipDialog.Builder(context)
                        .setMessage("提交的申请需要进行审核。审核成功后，才能进行直播。")
                        .setRightText("知道了")
                        .setCallback(new ActionCallback() {
                            @Override
                            public void handleAction(Object data) {
                                onAuditResult((Integer) data);
                            }

                            public void onAuditResult(Integer action) {
                                // Only action value 5 from the notice leads to publishing; any
                                // other value leaves the form as it is, though auditConfirmed is
                                // already true.
                                if (action == 5) {
                                    publish();
                                }
                            }
                        })
                        .build().show();
            } else {
                publish();
            }
        }
    }

    /**
     * Publishing has two steps: upload the cover here, then submitLive from onImageUploaded once
     * the upload reports success.
     */
    private void publish() {
        if (progressDialog == null)
            progressDialog = TipDialog.showTip(context, "发布中");
        else
            progressDialog.show();

        // This fragment is passed as the ActionCallback, so upload results come back through
        // handleAction.
        OssUtil.getInstance().uploadImg(context, logoPath, 100, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == headRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> selectedImages = data.getStringArrayListExtra("data");
            // Only the first selected path is used; it goes to the crop activity rather than
            // straight into logoPath.
            cropImage(selectedImages.get(0));
        }

        if (requestCode == recrRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Map<String, LivePubRecrBean> selectedMap = (HashMap<String, LivePubRecrBean>) data.getSerializableExtra("selectedMap");
                if (selectedMap != null) {
                    // Keeps its own copy of the returned map; HashMap.clone is shallow, so the
                    // beans themselves are shared.
                    recrMap = (Map<String, LivePubRecrBean>) ((HashMap) selectedMap).clone();
                    recrAdapter.setRecrResults(recrMap);
                    updateSubmitButton();
                }
            }

        }

        // Accepts any non-null result data regardless of resultCode, then takes cropPath as the
        // cover, shows it and re-checks the button.
        if (requestCode == cropRequestCode && data != null) {
            logoPath = cropPath;
            Glide.with(this).load(new File(logoPath)).into(imgLiveLogo);
            updateSubmitButton();
        }
    }

    @Override
    public void handleAction(Object data) {
        onImageUploaded((ImageBean) data);
    }

    /**
     * Acts only on results for the current logoPath, matched by an equal url or by a file name
     * equal to logoPath's hash code; the file name is the text between the last slash and the last
     * dot, so a url ending a/b/12345.jpg gives 12345. Status 2 with a big url counts as success,
     * statuses above 2 as failures, and lower statuses are ignored.
     */
    public void onImageUploaded(final ImageBean imgBean) {
        String url = imgBean.img_path;
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
        // 匹配图片是否上传成功
        if ((TextUtils.equals(logoPath, url) || TextUtils.equals(String.valueOf(logoPath.hashCode()), fileName))
                && imgBean.img_big_url != null && imgBean.updateStatus == 2) {
            liveHeadUrl = imgBean.img_big_url;
            // Runs on the UI thread because submitLive reads the form's text fields.
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.d("上传成功：%s", liveHeadUrl);
                    submitLive();
                }
            });
        } else if ((TextUtils.equals(logoPath, url) || TextUtils.equals(String.valueOf(logoPath.hashCode()), fileName))
                && imgBean.updateStatus > 2) {
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    String tip;
                    // Status 3 also clears the chosen cover, which disables the submit button
                    // until a new one is picked; other failures keep the cover for another try.
                    if (imgBean.updateStatus == 3) {
                        tip = "封面图文件缺失，请重新选择";
                        logoPath = null;
                        liveHeadUrl = null;
                        imgLiveLogo.setImageBitmap(null);
                        updateSubmitButton();
                    } else if (imgBean.updateStatus == 4) {
                        tip = "当前网络不稳定，封面图上传失败";
                    } else {
                        tip = "封面图上传失败,请重新上传";
                    }
                    ToastUtil.show(context, tip);
                }
            });
        }
    }

    @Override
    public void showSalaryList(List<SalaryBean> beans) {
        this.salaryList = beans;
        showSalaryDialog(beans);
    }

    @Override
    public void showRecruitList(List<RecruitBean> beans) {
        recruits.clear();
        recruits.addAll(beans);
        startFragmentForResult(SetRecrFragment.newInstance(recruits, recrMap), recrRequestCode);
    }

    /**
     * Closes the progress dialog, reports RESULT_OK to the host activity, leaves this screen and
     * shows the success toast.
     */
    @Override
    public void showEmpty() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        getBaseActivity().setResult(Activity.RESULT_OK);
        goBack();
        ToastUtil.showSuccess(context, "申请成功！");
    }

    @Override
    public void onTimeSelected(long timestamp, boolean onStartTime) {
        if (onStartTime) {
            startTime = timestamp;
            // The label shows date and time to the minute, while the stored value keeps full
            // milliseconds.
            String time = DateUtil.formatMillis("yyyy.MM.dd  HH:mm", timestamp);
            tvLiveTime.setText(time);
        }

        if (!onStartTime) {
            endTime = timestamp;
            String time = DateUtil.formatMillis("yyyy.MM.dd  HH:mm", timestamp);
            tvLiveTimeEnd.setText(time);
        }

        updateSubmitButton();
    }

    /**
     * Enabled only when a cover, title, both salary texts, both times and at least one recruitment
     * are set; field contents are not checked here, and submit does the salary range check.
     */
    private void updateSubmitButton() {
        if (TextUtils.isEmpty(logoPath) ||
                TextUtils.isEmpty(etLiveTitle.getText()) ||
                TextUtils.isEmpty(salaryStart.getText()) ||
                TextUtils.isEmpty(salaryEnd.getText()) ||
                startTime == 0 || endTime == 0 ||
                recrMap.size() <= 0) {
            btnSubmit.setEnabled(false);
        } else {
            btnSubmit.setEnabled(true);
        }
    }

    /**
     * Picking an item only sets tvLiveSalary's label; the submitted amounts come from the two
     * typed salary fields.
     */
    private void showSalaryDialog(final List<SalaryBean> beans) {
        new ActionSheetDialog.Builder(getBaseActivity()).configDialog(new ConfigDialog() {
            @Override
            public void onConfigDialog(DialogParams params) {
                params.animStyle = R.style.dialogWindowAnim;
            }
        }).setTitle("薪资水平").setTitleColor(ContextCompat.getColor(context, R.color.c_font3))
                .setItems(beans, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        SalaryBean salary = beans.get(i);
                        tvLiveSalary.setText(salary.status_item);
                    }
                }).setNegativeButton("取消", (View.OnClickListener) null).configButton(new ConfigButton() {
                    @Override
                    public void onConfigButton(ButtonParams params) {
                        params.textColor = ContextCompat.getColor(context, R.color.c_font3);
                    }
                }).show();
    }

    /**
     * Times go out in seconds, e.g. a startTime of 1500000000000 becomes 1500000000; liveHeadUrl
     * is the uploaded cover's big url, set just before this call.
     */
    private void submitLive() {
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("start", String.valueOf(startTime / 1000));
        params.put("stop", String.valueOf(endTime / 1000));
        params.put("title", etLiveTitle.getText().toString());
        params.put("salary_agv_start", salaryStart.getText().toString());
        params.put("salary_agv_end", salaryEnd.getText().toString());
        params.put("live_head_url", liveHeadUrl);
        params.put("recr_info", encodeRecruits());
        ((RecruitPresenter) presenter).askForLive(params);
    }

    /**
     * Serialises the chosen recruitment beans as a JSON array and URL-encodes it as UTF-8 for
     * recr_info; every Java platform must support UTF-8, so the null return is not reached in
     * practice.
     */
    private String encodeRecruits() {
        Gson gson = new Gson();
        String json = gson.toJson(recrMap.values());
        Logger.json(json);
        try {
            return URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void cropImage(String pathImg) {
        String cropDirPath = DeviceUtil.getLocalPath(context, DeviceUtil.LocalPathType.images);
        // The file name starts with the current time in milliseconds, so each crop writes a new
        // file.
        cropPath = cropDirPath + System.currentTimeMillis() + "crop.jpeg";

        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri inUri, outUri;
        // File URIs are used up to API level M (23); newer versions get content URIs from the
        // FileProvider registered under the package name plus .provider.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            inUri = Uri.fromFile(new File(pathImg));
            outUri = Uri.fromFile(new File(cropPath));
        } else { // android 7.0系统开始 使用本地真实的Uri路径不安全,使用FileProvider封装共享Uri
            inUri = FileProvider.getUriForFile(getActivity(),
                    getActivity().getPackageName() + ".provider", new File(pathImg));
            outUri = FileProvider.getUriForFile(getActivity(),
                    getActivity().getPackageName() + ".provider", new File(cropPath));
        }
        // 设置数据类型
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The crop app needs read access to the source URI and write access to the output URI,
        // both granted through these flags.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(inUri, "image/*");

        intent.putExtra("crop", "true");
        // Fixes a 5:3 crop scaled to 500 by 300 pixels, which keeps the same ratio.
        intent.putExtra("aspectX", 5);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // With return-data false the cropped image is written to outUri rather than returned in
        // the intent, which is why onActivityResult reads it from cropPath.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);

        // The result arrives in onActivityResult under cropRequestCode.
        startActivityForResult(intent, cropRequestCode);
    }

}
