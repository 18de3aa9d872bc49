/*
 * Shows a company's profile with switchable tabs. start passes the company id in an extra that
 * parseIntent reads back, and initViews opens a loading dialog and calls loadDetail, which posts
 * the user key and company id through an ObjectCallback. On success, showDetail stores the result,
 * shows the detail fragment, closes the dialog, builds the recruitment fragment and fills the
 * header. On error, the message is toasted and the dialog closed. The tab handler only swaps
 * fragments once showDetail has created them.
 */
package com.torrovan.anydoor.b.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.EnteDetailBean;
import com.torrovan.anydoor.b.fragment.company.CompanyDetailFragment;
import com.torrovan.anydoor.b.fragment.company.CompanyRecruitListFragment;

import java.util.HashMap;

import net.meltefen.base.BaseActivity;
import net.meltefen.http.ObjectCallback;
import net.meltefen.image.ImageLoader;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.round.RoundedImageView;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.TipDialog;
import net.meltefen.widget.SimpleRatingBar;

public class CompanyDetailActivity extends BaseActivity {

    @BindView(R.id.tv_company_detail_1)
    TextView item1;
    @BindView(R.id.tv_company_detail_2)
    TextView item2;
    @BindView(R.id.tv_company_detail_3)
    TextView item3;
    @BindView(R.id.img_company_logo)
    RoundedImageView mImgCompanyLogo;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.ratingBar)
    SimpleRatingBar mRatingBar;
    @BindView(R.id.tv_scale)
    TextView mTvScale;
    @BindView(R.id.tv_salary)
    TextView mTvSalary;
    @BindView(R.id.btn_follow)
    Button mBtnFollow;
    @BindView(R.id.stub_company_detail)
    FrameLayout mStubCompanyDetail;

    /**
     * Both fragments stay null until showDetail runs, which keeps tab taps before the load inert.
     */
    private CompanyDetailFragment detailFragment;
    private CompanyRecruitListFragment recruitFragment;
    private String companyId;
    private EnteDetailBean detail;
    private Dialog loadingDialog;

    /**
     * The extra key must be the same literal used in parseIntent.
     */
    public static void start(Context context, String companyId) {
        Intent intent = new Intent(context, CompanyDetailActivity.class);
        intent.putExtra("", companyId);
        context.startActivity(intent);
    }

    @Override
    protected void parseIntent(Intent intent) {
        companyId = intent.getStringExtra("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected int getContainerId() {
        // The fragment container is the FrameLayout also bound as mStubCompanyDetail.
        return R.id.stub_company_detail;
    }

    @OnClick({R.id.tv_company_detail_1, R.id.tv_company_detail_2, R.id.tv_company_detail_3,R.id.btn_follow})
    public void onItem(View view) {
        switch (view.getId()) {
            case R.id.tv_company_detail_1:
                // The selected tab gets c_font1 and the other two get c_font3, and the same
                // pattern repeats for the second tab.
                if (detailFragment != null){
                    item1.setTextColor(ContextCompat.getColor(this, R.color.c_font1));
                    item2.setTextColor(ContextCompat.getColor(this, R.color.c_font3));
                    item3.setTextColor(ContextCompat.getColor(this, R.color.c_font3));
                    showFragment(detailFragment);
                }
                break;
            case R.id.tv_company_detail_2:
                if (recruitFragment != null){
                    item1.setTextColor(ContextCompat.getColor(this, R.color.c_font3));
                    item2.setTextColor(ContextCompat.getColor(this, R.color.c_font1));
                    item3.setTextColor(ContextCompat.getColor(this, R.color.c_font3));
                    showFragment(recruitFragment);
                }
                break;
            case R.id.tv_company_detail_3:
                break;
        }
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("");
        // The dialog is opened before the request so that both callbacks can dismiss it.
        loadingDialog = TipDialog.showTip(this, null);
        loadDetail();

    }

    public void showDetail(EnteDetailBean detail) {
        this.detail = detail;
        detailFragment = CompanyDetailFragment.newInstance(detail);
        // The detail fragment is shown before the recruitment fragment exists, so the second tab
        // only responds after this method finishes.
        showFragment(detailFragment);

        // Null-checked because loadingDialog is only set in initViews.
        if (loadingDialog != null)
            loadingDialog.dismiss();

        recruitFragment = CompanyRecruitListFragment.newInstance(detail.recruitment);

        // TextUtils.isEmpty treats null and zero length alike, so a null field is replaced by the
        // literal fallback instead of reaching setText.
        this.mTvCompanyName.setText(TextUtils.isEmpty(detail.name) ? "" : detail.name);
        this.mTvSalary.setText(TextUtils.isEmpty(detail.avg_salary) ? "" : detail.avg_salary);
        this.mTvScale.setText(TextUtils.isEmpty(detail.scale) ? "" : detail.scale);
        ImageLoader.loadImage(this, detail.head_img, mImgCompanyLogo);
    }

    private void loadDetail() {
        // The callback is built with this activity: onSuccess hands the parsed bean to showDetail,
        // and errCallBack shows the returned message.
        ObjectCallback<EnteDetailBean> callback = new ObjectCallback<EnteDetailBean>(this) {

            @Override
            public void onSuccess(EnteDetailBean data) throws Exception {
                showDetail(data);
            }

            @Override
            public void errCallBack(int code, String message) throws Exception {
                ToastUtil.show(CompanyDetailActivity.this, message);
                if (CompanyDetailActivity.this.loadingDialog != null)
                    CompanyDetailActivity.this.loadingDialog.dismiss();
            }
        };

        HashMap<String, String> map = new HashMap<>();
        // The request carries two parameters: ak, the user key from MyApplication, and ente_id,
        // the company id from the intent.
        map.put("ak", MyApplication.getInstance().getUserKey());
        map.put("ente_id", companyId);
        callback.excute("https://api.service.example/b_login/get_ente_detail", map, this);
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }
}
