/*
 * Submits a withdrawal to a payment account and prepares a lookup of one account. applyWithdrawal
 * hashes the pay password with a salt and signs a timestamp, then posts these with the user key,
 * the id and the account id. On success it shows the returned account list and a tip dialog, whose
 * confirm button opens CashFinishActivity with the amount and account. loadAccount builds a
 * callback that hands a single account to the view's showAlipay, along with the user-key
 * parameter.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.b.activity.CashFinishActivity;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.AlipayBean;
import com.torrovan.anydoor.app.listener.AlipayCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.meltefen.http.ListCallback;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.HashUtil;
import net.meltefen.util.TipDialog;

public class WithdrawPresenter extends BasePresenter2<AlipayCallback> {

    public WithdrawPresenter(Context context, AlipayCallback callback) {
        super(context, callback);
    }

    @Override
    public void load() {

    }


    public void applyWithdrawal(AlipayBean alipayBean) {
        ListCallback<AlipayBean> loader = new ListCallback<AlipayBean>(context) {
            @Override
            public void onListLoaded(List<AlipayBean> data) {
                getView().showAlipayList(data);
                new TipDialog.Builder(WithdrawPresenter.this.context)
                        .setTitle("申请提交成功，我们会尽快处理您的提现申请，请注意账户金额变化")
                        .setCallback((i) -> onConfirm(alipayBean, i))
                        .build()
                        .show();
            }

            // The alipayBean here is the one given to applyWithdrawal and captured by the lambda,
            // so money and account are the values the user submitted, not values from the reply.
            private void onConfirm(AlipayBean alipayBean, Integer i) {
                // 5 is the dialog's confirm button
                if (i == 5) {
                    CashFinishActivity.start(WithdrawPresenter.this.context, alipayBean.money, alipayBean.account);
                }
            }

            @Override
            public void errCallBack(int errcode, String msg) throws Exception {
                ToastUtil.showError(WithdrawPresenter.this.context, msg);
            }

        };
        // Only the lowercased salted hash of the pay password goes into params; the plain password
        // field is never added.
        String pwd = HashUtil.hash(alipayBean.pay_password + "YOUR_PASSWORD_SALT").toLowerCase(Locale.CHINA);
        // ts is in milliseconds here, and this same string is what gets signed, so ts and si stay
        // consistent with each other.
        String ts = String.valueOf(System.currentTimeMillis());
        String si = HashUtil.hash(ts + "YOUR_SIGN_SALT").toLowerCase(Locale.CHINA);
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("id", alipayBean.id);
        params.put("account_id", alipayBean.account_id);
        params.put("pay_pwd", pwd);
        params.put("ts", ts);
        params.put("si", si);

        loader.excuteLoading("http://api.service.example/SLogin/apply_withdrawals", params, this);
    }

    public void loadAccount(AlipayBean alipayBean) {
        ObjectCallback<AlipayBean> loader = new ObjectCallback<AlipayBean>(context) {
            @Override
            public void onSuccess(AlipayBean data) {
                getView().showAlipay(data);
            }

            @Override
            public void errCallBack(int errcode, String msg) throws Exception {
                ToastUtil.showError(WithdrawPresenter.this.context, msg);
            }

        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
    }

}
