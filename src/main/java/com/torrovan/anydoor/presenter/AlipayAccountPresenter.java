/*
 * Lists the user's payment accounts and deletes one. The list request is defined by three
 * overrides: getRequestUrl gives the address, fillParams adds the user key, and createLoader's
 * callback forwards results or errors to onDataLoaded and onLoadError. deleteAccount posts the
 * account id with the user key. On success it calls load again, so the list is fetched fresh; a
 * failure only shows a toast.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.AlipayBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.http.ListCallback;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;
import net.meltefen.tips.ToastUtil;

public class AlipayAccountPresenter extends BasePresenter3<AlipayBean, ListPresenter<AlipayBean>> {


    public AlipayAccountPresenter(Context context, ListPresenter<AlipayBean> presenter) {
        super(context, presenter);
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.service.example/SLogin/get_account";
    }

    @Override
    protected void fillParams(Map<String, String> params) {
        params.put("ak", MyApplication.getInstance().getUserKey());
    }

    @Override
    protected ListCallback<AlipayBean> createLoader() {
        ListCallback<AlipayBean> loader = new ListCallback<AlipayBean>(context) {
            @Override
            public void onListLoaded(List<AlipayBean> data) {
                onDataLoaded(data);
            }

            @Override
            public void errCallBack(int errcode, String msg) throws Exception {
                onLoadError(errcode, msg);
            }
        };
        return loader;
    }


    public void deleteAccount(AlipayBean alipayBean) {

        ObjectCallback<AlipayBean> loader = new ObjectCallback<AlipayBean>(context) {
            @Override
            public void onSuccess(AlipayBean data) {
                // The list is reloaded from the server instead of removing the item locally, so
                // the view shows what the server now holds.
                load();
            }

            @Override
            public void errCallBack(int errcode, String msg) throws Exception {
                ToastUtil.showError(AlipayAccountPresenter.this.context, msg);
            }
        };
        String user_id = MyApplication.getInstance().getUserInfo().user_id;
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        // The account is identified by its id alone, sent together with the user key.
        params.put("id", alipayBean.id);

        loader.excuteLoading("http://api.service.example/SLogin/del_account", params, this);
    }

}
