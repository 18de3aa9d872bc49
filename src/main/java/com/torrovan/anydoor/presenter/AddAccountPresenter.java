/*
 * Adds a payment account for the logged-in user by posting the account and real name together with
 * the user key, through a request that shows a loading state. On success the account list returned
 * by the server is handed to the view and a success toast is shown. On error the server's message
 * is toasted. load has an empty body, so addAccount is the only request this presenter sends.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.AlipayBean;
import com.torrovan.anydoor.app.listener.AlipayListCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.http.ListCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;

public class AddAccountPresenter extends BasePresenter2<AlipayListCallback> {

    public AddAccountPresenter(Context context, AlipayListCallback callback) {
        super(context, callback);
    }

    @Override
    public void load() {

    }


    public void addAccount(AlipayBean alipayBean) {

        ListCallback<AlipayBean> loader = new ListCallback<AlipayBean>(context) {
            @Override
            public void onListLoaded(List<AlipayBean> data) {
                getView().showAlipayList(data);
                ToastUtil.showSuccess(AddAccountPresenter.this.context, "成功");
            }

            @Override
            public void errCallBack(int errcode, String msg) throws Exception {
                ToastUtil.showError(AddAccountPresenter.this.context, msg);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("account", alipayBean.account);
        // The bean's realname field is sent under the key real_name.
        params.put("real_name", alipayBean.realname);
        loader.excuteLoading("http://api.service.example/SLogin/add_account", params, this);
    }
}
