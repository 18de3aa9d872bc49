/*
 * Shows the fees for opening a sole-trader bank account and takes payment for them through Alipay
 * or WeChat Pay. initView reads an id and two preselected fee flags from the launching Intent,
 * then asks the presenter for fee data. setData fills in the prices and seeds the running total,
 * and later checkbox changes adjust that total. Tapping pay sends the chosen method and fee flags
 * to the presenter, whose reply comes back through pay. Both payment routes end in handleResult:
 * Alipay through a callback, and WeChat through a local broadcast that is registered in initView
 * and removed in onDestroy.
 */
package com.torrovan.anydoor.b.frame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.b.frame.activity.presenter.SoleTraderPaymentPresenter;
import com.torrovan.anydoor.b.frame.activity.view.ISoleTraderPaymentView;
import com.torrovan.anydoor.b.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;
import com.torrovan.anydoor.b.frame.entity.PaymentData;
import com.torrovan.anydoor.b.frame.entity.SoleTraderPaymentData;
import com.torrovan.anydoor.b.frame.entity.WXPayData;
import com.torrovan.anydoor.app.util.DoubleUtil;
import com.torrovan.anydoor.b.util.pay.AliPay;

import java.text.DecimalFormat;

import net.meltefen.callback.ActionCallback;

/**
 * 文件描述：个体工商户开户支付页面
 */

public class SoleTraderPaymentActivity extends BaseMVPActivity<SoleTraderPaymentPresenter> implements ISoleTraderPaymentView {

    /**
     * Id read from the launching Intent under ID; it is sent with both the fee-data request and
     * the payment request.
     */
    private String id;
    /**
     * Initial fee choices from the Intent. setData reads these flags, not the live checkboxes,
     * when it seeds total.
     */
    private boolean isSelectServiceFee;
    private boolean isSelectUsageFees;
    private double accountOpeningServiceFee;
    private double accountUsageFees;
    private double taxControlPanel;
    /**
     * Intent extra keys that callers use to pass the id and the two preselected fee flags.
     */
    public static final String ID = "id";
    public static final String ACCOUNT_OPENING_SERVICE_FEE = "Account_opening_service_fee";
    public static final String ACCOUNT_USAGE_FEES = "Account_usage_fees";
    private Button payment_bt;
    private CheckBox open_account_cost_cb;
    private CheckBox use_cost_cb;
    private CheckBox tax_cb;
    private CheckBox zhifubao_cb;
    private CheckBox wechar_cb;
    private LinearLayout progress_ll;
    private RelativeLayout body_rl;
    private LinearLayout reload_ll;
    private TextView zhifubao_fee_tv;
    /**
     * Running sum of the selected fees, before the 0.6% handling fee. It starts at 0, is seeded by
     * setData and is then moved by each fee checkbox change.
     */
    private double total=0;


    @Override
    protected int onContentView() {
        return R.layout.activity_sole_trader_payment;
    }

    @Override
    protected void initView() {
        Intent intent=getIntent();
        id=intent.getStringExtra(ID);
        isSelectServiceFee=intent.getBooleanExtra(ACCOUNT_OPENING_SERVICE_FEE,false);
        isSelectUsageFees=intent.getBooleanExtra(ACCOUNT_USAGE_FEES,false);
        findViewById(R.id.back_ib).setOnClickListener(this);



        payment_bt= (Button) findViewById(R.id.payment_bt);
        payment_bt.setOnClickListener(this);

        open_account_cost_cb= (CheckBox) findViewById(R.id.open_account_cost_cb);
        // The checked states are set before the listeners are attached, so they do not change
        // total here; setData adds the matching fees once the prices arrive.
        open_account_cost_cb.setChecked(isSelectServiceFee);
        open_account_cost_cb.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        use_cost_cb= (CheckBox) findViewById(R.id.use_cost_cb);
        use_cost_cb.setChecked(isSelectUsageFees);
        use_cost_cb.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        tax_cb= (CheckBox) findViewById(R.id.tax_cb);
        zhifubao_cb= (CheckBox) findViewById(R.id.zhifubao_cb);
        wechar_cb= (CheckBox) findViewById(R.id.wechar_cb);
        // These two listeners make the payment boxes exclusive, so pay can read a single method
        // from them.
        zhifubao_cb.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        wechar_cb.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

        progress_ll= (LinearLayout) findViewById(R.id.progress_ll);
        reload_ll= (LinearLayout) findViewById(R.id.reload_ll);
        reload_ll.setOnClickListener(this);
        body_rl= (RelativeLayout) findViewById(R.id.body_rl);

        zhifubao_fee_tv= (TextView) findViewById(R.id.zhifubao_fee_tv);

        // The receiver that delivers the WeChat result is registered here and removed in
        // onDestroy.
        initBroadcast();
        mPresenter.getData(id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_ib:
                finish();
                break;
            case R.id.payment_bt:
                // With at most one method box checked, paytype is "alipay" when the Alipay box is
                // checked and "wxpay" otherwise. The fee choices are sent as "1" or "0" strings.
                if (zhifubao_cb.isChecked()||wechar_cb.isChecked()){
                    String paytype=zhifubao_cb.isChecked()?"alipay":"wxpay";
                    String isSelectService=open_account_cost_cb.isChecked()?"1":"0";
                    String isSelectUser=use_cost_cb.isChecked()?"1":"0";
                    mPresenter.getPaymentData(id,paytype,isSelectService,isSelectUser);
                }else{
                    Toast.makeText(getContext(),"请选择支付方式",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.reload_ll:
                mPresenter.getData(id);
                break;
        }
    }

    @Override
    protected SoleTraderPaymentPresenter createPresenter() {
        return new SoleTraderPaymentPresenter(this);
    }

    @Override
    public void setData(SoleTraderPaymentData data) {
        open_account_cost_cb= (CheckBox) findViewById(R.id.open_account_cost_cb);
        open_account_cost_cb.setText("　　银行代理开户服务费"+data.getAccount_opening_service_fee()+"元（不开不收）");
        // Prices arrive as strings; Double.valueOf throws NumberFormatException if one is not
        // numeric.
        this.accountOpeningServiceFee=Double.valueOf(data.getAccount_opening_service_fee());
        use_cost_cb= (CheckBox) findViewById(R.id.use_cost_cb);
        use_cost_cb.setText("　　银行网银及账户使用费"+data.getAccount_usage_fees()+"元（不开不收）");
        this.accountUsageFees=Double.valueOf(data.getAccount_usage_fees());
        tax_cb= (CheckBox) findViewById(R.id.tax_cb);
        tax_cb.setText("　　税控盘"+data.getTax_control_panel()+"元（必须购买，开发票用）");
        taxControlPanel=Double.valueOf(data.getTax_control_panel());

        // The tax control panel fee is always included, and the optional fees follow the Intent
        // flags. Example: tax 300 and service fee 100 selected, usage fee 50 not selected, gives a
        // total of 400.
        total= DoubleUtil.add(total,taxControlPanel);

        if(isSelectServiceFee)
            total=DoubleUtil.add(total,accountOpeningServiceFee);
        if(isSelectUsageFees)
            total=DoubleUtil.add(total,accountUsageFees);

        setPaymentText();
    }

    @Override
    public void showReloadLayout() {
        reload_ll.setVisibility(View.VISIBLE);
        progress_ll.setVisibility(View.GONE);
        body_rl.setVisibility(View.GONE);
    }

    @Override
    public void showProgressLayout() {
        progress_ll.setVisibility(View.VISIBLE);
        reload_ll.setVisibility(View.GONE);
        body_rl.setVisibility(View.GONE);
    }

    @Override
    public void showBody() {
        progress_ll.setVisibility(View.GONE);
        reload_ll.setVisibility(View.GONE);
        body_rl.setVisibility(View.VISIBLE);
    }

    @Override
    public void pay(PaymentData paymentData) {
        goToPay(paymentData);
    }

    class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()){
                case R.id.open_account_cost_cb:
                    // Adjusts total by this fee's price instead of recomputing it, so total must
                    // already match the current checkbox states.
                    if(isChecked)
                        total=DoubleUtil.add(total,accountOpeningServiceFee);
                    else
                        total=DoubleUtil.sub(total,accountOpeningServiceFee);

                    setPaymentText();

                    break;
                case R.id.use_cost_cb:
                    if(isChecked)
                        total=DoubleUtil.add(total,accountUsageFees);
                    else
                        total=DoubleUtil.sub(total,accountUsageFees);
                    setPaymentText();
                    break;
                case R.id.zhifubao_cb:
                    if (isChecked) {
                        // Unchecking the other box fires this listener again with isChecked false,
                        // which does nothing. The pair acts like radio buttons, but both boxes may
                        // still be unchecked.
                        wechar_cb.setChecked(false);
                    }
                    break;
                case R.id.wechar_cb:
                    if (isChecked) {
                        zhifubao_cb.setChecked(false);
                    }
                    break;
            }
        }


    }

    private void setPaymentText(){
        //手续费按千分之六计算，保留两位小数
        double fee=Double.valueOf(new DecimalFormat("#.00").format(DoubleUtil.mul(total,0.006)));
        payment_bt.setText("支付("+DoubleUtil.add(total,fee)+")");
        zhifubao_fee_tv.setText("支付手续费"+fee+"元，由申请人自行承担。");
    }


    private void goToPay(PaymentData paymentData){
        // An empty Alipay order string selects the WeChat branch, which reads getWxpay() instead.
        if(TextUtils.isEmpty(paymentData.getAlipay())){
            WXPay(paymentData);
        }else{
            AliPay.pay2(this, paymentData.getAlipay(), new ActionCallback<Integer>() {
                @Override
                public void handleAction(Integer integer) {
                    handleResult(integer);
                }
            });
        }
    }

    /**
     * Code 0 means success. The cached user is marked with is_individual "1" and saved back,
     * RESULT_OK goes to the caller and the screen closes. Any other code only shows a failure
     * toast.
     */
    private void handleResult(int integer) {
        dismissProgressDialog();
        if(integer==0){
            Toast.makeText(getContext(),"支付成功",Toast.LENGTH_SHORT).show();
            User user=SharedPreUtil.getInstance(this).getJSON("userInfo", User.class);
            user.is_individual="1";
            SharedPreUtil.getInstance(getContext()).putJSON("userInfo",user);
            setResult(RESULT_OK);
            finish();
        }else {
            Toast.makeText(getContext(),"支付失败",Toast.LENGTH_SHORT).show();
        }
    }


    public void WXPay(PaymentData data){
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // Fills a WeChat Pay request from the prepay id, nonce, merchant id, timestamp and
        // signature in getWxpay(). packageValue is the fixed Sign=WXPay value the WeChat SDK uses
        // for app payments.
        PayReq req = new PayReq();
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXPayData wechar=data.getWxpay();
        req.appId			= "YOUR_WECHAT_APP_ID";
        req.prepayId		= wechar.getPrepay_id();
        req.packageValue	= "Sign=WXPay";
        req.nonceStr		= wechar.getNonce_str();
        req.partnerId		= wechar.getMch_id();
        req.timeStamp		= wechar.getTs();
        req.sign			= wechar.getSign();

        // sendReq only hands off to WeChat. The outcome arrives later as the WXPAY broadcast
        // handled in initBroadcast.
        api.sendReq(req);
        Toast.makeText(getContext(), "正在打开微信...", Toast.LENGTH_LONG).show();
    }


    //初始化广播接收者
    private LocalBroadcastManager mBroadcastManager;
    private BroadcastReceiver mReceiver;
    private void initBroadcast() {
        mBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.WXPAY");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing data extra defaults to -1, which handleResult treats as a failure.
                int code = intent.getIntExtra("data",-1);
                handleResult(code);
            }
        };

        mBroadcastManager.registerReceiver(mReceiver,intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver so that later broadcasts no longer reach this finished
        // activity.
        mBroadcastManager.unregisterReceiver(mReceiver);
    }

}
