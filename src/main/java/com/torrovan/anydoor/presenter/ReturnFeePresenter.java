/*
 * Requests return-fee figures for a date, optionally narrowed by one id, and shows each result
 * through the view's showReturnFee. loadReturnFee calls my_return_price with excute.
 * loadReturnFeeLoading calls zj_return_price and loadCusrReturnFee calls my_cusr_price, both with
 * excuteLoading. All three take their query from a ReturnfeeBean argument and build parameters the
 * same way. load() does nothing, and on failure no view method is called because every error
 * callback is empty.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.app.listener.ReturnFeeCallback;
import com.torrovan.anydoor.b.bean.ReturnfeeBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter2;

public class ReturnFeePresenter extends BasePresenter2<ReturnFeeCallback> {
    public ReturnFeePresenter(Context context, ReturnFeeCallback messageCallback) {
        super(context, messageCallback);
    }

    @Override
    public void load() {

    }


    /**
     * bean must not be null, since bean.date is read directly while building the map.
     */
    public void loadReturnFee(ReturnfeeBean bean){
        ObjectCallback<ReturnfeeBean> loader = new ObjectCallback<ReturnfeeBean>(context) {
            @Override
            public void onSuccess(ReturnfeeBean data) throws Exception {
                onReturnFeeLoaded(data);
            }

            // This parameter shadows the outer bean, so the view receives the server response, not
            // the request bean.
            public void onReturnFeeLoaded(ReturnfeeBean bean) {
                getView().showReturnFee(bean);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("date", bean.date);
        // "id" is sent only when ente_list_id is not null. For example, a bean with a date and a
        // null ente_list_id yields just "ak" and "date".
        if(bean.ente_list_id != null)
            params.put("id", bean.ente_list_id);
        // Uses excute, while the two methods below use excuteLoading.
        loader.excute("http://api.service.example/SLogin/my_return_price", params, this);

    }
    /**
     * Builds the same parameters as loadReturnFee but targets zj_return_price through
     * excuteLoading.
     */
    public void loadReturnFeeLoading(ReturnfeeBean bean){
        ObjectCallback<ReturnfeeBean> loader = new ObjectCallback<ReturnfeeBean>(context) {
            @Override
            public void onSuccess(ReturnfeeBean data) throws Exception {
                onReturnFeeLoaded(data);
            }

            public void onReturnFeeLoaded(ReturnfeeBean bean) {
                getView().showReturnFee(bean);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("date", bean.date);
        if(bean.ente_list_id != null)
            params.put("id", bean.ente_list_id);
        loader.excuteLoading("http://api.service.example/SLogin/zj_return_price", params, this);

    }
    /**
     * Builds the same parameters again for my_cusr_price, also through excuteLoading.
     */
    public void loadCusrReturnFee(ReturnfeeBean bean){
        ObjectCallback<ReturnfeeBean> loader = new ObjectCallback<ReturnfeeBean>(context) {
            @Override
            public void onSuccess(ReturnfeeBean data) throws Exception {
                onReturnFeeLoaded(data);
            }

            public void onReturnFeeLoaded(ReturnfeeBean bean) {
                getView().showReturnFee(bean);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("date", bean.date);
        if(bean.ente_list_id != null)
            params.put("id", bean.ente_list_id);
        loader.excuteLoading("http://api.service.example/SLogin/my_cusr_price", params, this);

    }
}
