/*
 * Lets a user top up an amount through WeChat Pay or Alipay. A tap on either payment row posts a
 * recharge order with that amount and method, then hands the returned order string to the matching
 * pay SDK. WeChat results arrive as a local broadcast, registered in initView and unregistered in
 * onDestroy. Alipay results arrive through a callback. Both paths end in onPaySuccess, which opens
 * WalletFragment only for status 0.
 */
package com.torrovan.anydoor.b.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.OrderBean;
import com.torrovan.anydoor.b.util.pay.AliPay;
import com.torrovan.anydoor.b.util.pay.WeChatPay;

import java.util.HashMap;

import net.meltefen.base.BaseFragment;
import net.meltefen.callback.ActionCallback;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;

public class GoldChargeFragment extends BaseFragment {

    @BindView(R.id.et_charge)
    EditText et;
    @BindView(R.id.ll_charge_wx)
    LinearLayout wx;
    @BindView(R.id.ll_charge_ali)
    LinearLayout ali;
    @OnClick({R.id.ll_charge_wx,R.id.ll_charge_ali})
    public void onClickPay(View v)
    {
        // The amount text is sent as entered; only emptiness is checked before ordering.
        String money = et.getText().toString();
        if(TextUtils.isEmpty(money)){
            ToastUtil.showError(context, "");
            return;
        }
        // The clicked row picks the pay type: WeChat maps to 0 and Alipay to 1, the codes
        // createOrder and startPay expect.
        if (v.getId() == R.id.ll_charge_wx) {
            createOrder(0, money);
        } else if (v.getId() == R.id.ll_charge_ali) {
            createOrder(1, money);
        }
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        titleBar.setTitle("");
        registerPayReceiver();
    }

    /**
     * 注册支付结果广播
     */
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver payReceiver;
    private void registerPayReceiver()
    {
        localBroadcastManager = LocalBroadcastManager.getInstance(getBaseActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.WXPAY");
        // WeChat results reach this fragment only through this receiver, which reads an int status
        // from the "data" extra.
        payReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // If the broadcast carries no "data" extra the status becomes -1, which
                // onPaySuccess treats as not paid.
                int stu = intent.getIntExtra("data", -1);
                onPaySuccess(stu);
            }
        };
        localBroadcastManager.registerReceiver(payReceiver, filter);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the registration in initView and stops later broadcasts from
        // reaching a destroyed fragment.
        localBroadcastManager.unregisterReceiver(payReceiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gold_charge;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    /**
     * 创建订单
     *
     * @param payType 0 微信，1 支付宝
     */
    private void createOrder(final int payType, String entrust_money) {
        // The order is created first and payment starts only in onSuccess, so the SDK always gets
        // an order string from the server.
        ObjectCallback<OrderBean> objectCallback = new ObjectCallback<OrderBean>(getBaseActivity())
        {
            @Override
            public void onSuccess(OrderBean data) throws Exception {
                handleOrder(data);
            }
            @Override
            public void errCallBack(int code, String errInfo) throws Exception {
                ToastUtil.showError(context, "");
            }
            public void handleOrder(OrderBean data) throws Exception
            {

                startPay(payType, data);
            }
        };
        HashMap<String, String> params = new HashMap<>();
        // The request carries the current user's key, the entered amount and a pay_method name
        // matching payType.
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("total_amount", entrust_money);
        // Only 0 and 1 are mapped; onClickPay passes no other value.
        if (payType == 0) {
            params.put("pay_method", "wxpay");
        }else if (payType == 1) {
            params.put("pay_method", "alipay");
        }
        objectCallback.excute("https://api.portal.example/b_loginEnte/create_recharge", params, this);
    }

    /**
     * 发起支付
     */
    private void startPay(int payType, OrderBean data)
    {
        // WeChat Pay gets wx_str and reports back by broadcast; Alipay gets order_str and reports
        // through the callback below.
        if (payType == 0) {
            WeChatPay.pay(getBaseActivity(), data.wx_str);
        } else if (payType == 1) {
            AliPay.pay2(getBaseActivity(), data.order_str, new ActionCallback() {
                @Override
                public void handleAction(Object stu) {
                    // The callback's result is cast to Integer, so the Alipay helper must pass an
                    // Integer status.
                    handleResult((Integer) stu);
                }
                public void handleResult(Integer stu)
                {
                    onPaySuccess(stu);
                }
            });
        }

    }

    /**
     * 处理支付结果，成功时打开钱包
     */
    private void onPaySuccess(int resultStatus)
    {
        // Any status other than 0 is ignored: no result is set and no screen opens.
        if (resultStatus == 0) {
            setResultCode(Activity.RESULT_OK);
            WalletFragment fragment = new WalletFragment();
            addFragment(fragment);
        }
    }
}
