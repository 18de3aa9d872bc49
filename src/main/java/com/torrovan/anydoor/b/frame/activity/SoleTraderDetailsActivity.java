/*
 * Shows one sole-trader record, fetched by the id in the launching intent, and switches between
 * progress, reload and body layouts as the presenter directs. The record's status string ("0" to
 * "4") sets the label and which actions appear: payment only for "0" and the deregistration link
 * only for "2". A successful payment marks the record "1" locally and sets a result carrying the
 * id for the calling screen. Confirming the deregistration dialog calls the presenter, whose
 * setUnregister callback marks the record "3".
 */
package com.torrovan.anydoor.b.frame.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.english.storm.glide.GlideUtils;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.activity.presenter.SoleTraderDetailsPresenter;
import com.torrovan.anydoor.b.frame.activity.view.ISoleTraderDetailsView;
import com.torrovan.anydoor.b.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.b.frame.dialog.ConfirmationDialogManager;
import com.torrovan.anydoor.b.frame.entity.SoleTraderDetailsData;

public class SoleTraderDetailsActivity extends BaseMVPActivity<SoleTraderDetailsPresenter> implements ISoleTraderDetailsView {

    /**
     * Intent extra holding the record id; the same key carries the id back in this activity's
     * result.
     */
    public static final String DATA_ID = "id";
    /**
     * Used as the request code for the payment screen.
     */
    private static final int RESULT_CODE = 0;

    private String id;

    private Button payment_bt;
    private RelativeLayout quota_rl;
    private ImageView image_iv;
    private TextView name_tv;
    private TextView company_tv;
    private TextView unregister_tv;
    private TextView shop_name_tv;
    private TextView status_tv;
    private LinearLayout progress_ll;
    private LinearLayout reload_ll;
    private LinearLayout body_ll;

    /**
     * Null until setData runs; the image click returns early while it is null.
     */
    private SoleTraderDetailsData data;

    /**
     * Created on first use and reused for later deregistration prompts.
     */
    private ConfirmationDialogManager confirmationDialogManager;

    @Override
    protected SoleTraderDetailsPresenter createPresenter() {
        return new SoleTraderDetailsPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_sole_trader_details;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra(DATA_ID);

        findViewById(R.id.back_ib).setOnClickListener(this);
        payment_bt = (Button) findViewById(R.id.payment_bt);
        payment_bt.setOnClickListener(this);
        image_iv = (ImageView) findViewById(R.id.image_iv);
        image_iv.setOnClickListener(this);
        name_tv = (TextView) findViewById(R.id.name_tv);
        company_tv = (TextView) findViewById(R.id.company_tv);
        unregister_tv = (TextView) findViewById(R.id.unregister_tv);
        unregister_tv.setOnClickListener(this);
        shop_name_tv = (TextView) findViewById(R.id.shop_name_tv);
        status_tv = (TextView) findViewById(R.id.status_tv);
        progress_ll = (LinearLayout) findViewById(R.id.progress_ll);
        reload_ll = (LinearLayout) findViewById(R.id.reload_ll);
        reload_ll.setOnClickListener(this);
        body_ll = (LinearLayout) findViewById(R.id.body_ll);
        quota_rl = (RelativeLayout) findViewById(R.id.quota_rl);
        quota_rl.setOnClickListener(this);

        // Loading starts as soon as the views are bound; reload_ll repeats the same call.
        mPresenter.getData(id);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.payment_bt:
                intent.putExtra("id", id);
                // Each fee string is parsed as a double and reduced to a flag, for example "0.00"
                // gives false and "12.5" gives true; a non-numeric string makes Double.valueOf
                // throw.
                if (Double.valueOf(data.getAccount_opening_service_fee()) > 0) {
                    intent.putExtra("Account_opening_service_fee", true);
                }else {
                    intent.putExtra("Account_opening_service_fee", false);
                }
                if (Double.valueOf(data.getAccount_usage_fees()) > 0){
                    intent.putExtra("Account_usage_fees",true);
                }else {
                    intent.putExtra("Account_usage_fees",false);
                }
                intent.setClass(getContext(), SoleTraderPaymentActivity.class);
                startActivityForResult(intent, RESULT_CODE);
                break;

            case R.id.back_ib:
                finish();
                break;
            case R.id.image_iv:
                if (data == null){
                    return;
                }
                intent.putExtra("imagePath",data.getLicense_image());
                intent.setClass(getContext(), BigImageActivity.class);
                startActivity(intent);
                break;

//            展示一些注销的事情
            case R.id.unregister_tv:
                showConfirmationDialog();
                break;
            case R.id.reload_ll:
                mPresenter.getData(id);
                break;
            case R.id.quota_rl:
                intent.putExtra("id", id);
                intent.setClass(this,QuotaListActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            payment_bt.setVisibility(View.GONE);
            Intent intent = new Intent();
            intent.putExtra("id", this.id);
            setResult(RESULT_OK, intent);
            this.data.setStatus("1");
            status_tv.setText("注册中");
        }
    }

    @Override
    public void setData(SoleTraderDetailsData data) {
        this.data = data;
        name_tv.setText(data.getName());
        company_tv.setText(data.getEnte_name());
        // Without a license image the thumbnail stays empty and clicks on it are disabled.
        if (!TextUtils.isEmpty(data.getLicense_image())) {
            GlideUtils.loadImage(getApplicationContext(), data.getLicense_image(), image_iv, 0, 0);
        } else {
            image_iv.setClickable(false);
        }

        if ("0".equals(data.getStatus())) {
            payment_bt.setVisibility(View.VISIBLE);
        } else {
            payment_bt.setVisibility(View.GONE);
        }
        shop_name_tv.setText(data.getShop_name());
        // Values outside "0" to "4" leave both the label and the deregistration link as they were.
        switch (data.getStatus()) {
            case "0":
                status_tv.setText("未注册");
                unregister_tv.setVisibility(View.GONE);
                break;
            case "1":
                status_tv.setText("注册中");
                unregister_tv.setVisibility(View.GONE);
                break;
            case "2":
                status_tv.setText("注册已完成");
                unregister_tv.setVisibility(View.VISIBLE);
                break;
            case "3":
                status_tv.setText("注销申请中");
                unregister_tv.setVisibility(View.GONE);
                break;
            case "4":
                unregister_tv.setVisibility(View.GONE);
                status_tv.setText("已注销");
                break;
            default:
                break;
        }
    }

    @Override
    public void setUnregister() {
        Toast.makeText(getContext(), "注销申请中", Toast.LENGTH_SHORT).show();
        data.setStatus("3");
        status_tv.setText("注销申请中");
        unregister_tv.setVisibility(View.GONE);
    }

    @Override
    public void showReloadLayout() {
        reload_ll.setVisibility(View.VISIBLE);
        progress_ll.setVisibility(View.GONE);
        body_ll.setVisibility(View.GONE);
    }

    @Override
    public void showProgressLayout() {
        progress_ll.setVisibility(View.VISIBLE);
        reload_ll.setVisibility(View.GONE);
        body_ll.setVisibility(View.GONE);
    }

    @Override
    public void showBody() {
        progress_ll.setVisibility(View.GONE);
        reload_ll.setVisibility(View.GONE);
        body_ll.setVisibility(View.VISIBLE);
    }

    /**
     * 确认弹窗
     */
    private void showConfirmationDialog() {
        // The left button confirms and the right button backs out, as handled in
        // DialogClickListener.
        if (confirmationDialogManager == null) {
            DialogClickListener listener = new DialogClickListener();
            confirmationDialogManager = new ConfirmationDialogManager(this, listener, "你确定要注销个体户吗?");
            confirmationDialogManager.setLeftButtonText("确定");
            confirmationDialogManager.setRightButtonText("再考虑下");
        }
        confirmationDialogManager.showDialog();
    }

    class DialogClickListener implements ConfirmationDialogManager.OnClickListener {

        @Override
        public void onClickRight() {
            confirmationDialogManager.dismiss();
        }

        @Override
        public void onClickLeft() {
            // Only the left button sends the deregistration request for this record's id.
            confirmationDialogManager.dismiss();

            mPresenter.unregister(id);
        }
    }
}
