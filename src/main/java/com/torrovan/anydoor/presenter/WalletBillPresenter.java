/*
 * Loads wallet bill transactions from my_wallet_bill and passes the list field of the response to
 * onDataLoaded, with errors shown through showError. loadBills and load() send identical requests
 * with the user key and page_no 1000, each with its own callback.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.TransactionBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ListCallback;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;

public class WalletBillPresenter extends BasePresenter3<TransactionBean, ListPresenter<TransactionBean>> {
    private int billType;

    public WalletBillPresenter(Context context, ListPresenter<TransactionBean> listView) {
        super(context, listView);
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.service.example/SLogin/my_wallet_bill";


    }

    @Override
    protected void fillParams(Map<String, String> map) {
        map.put("ak", MyApplication.getInstance().getUserKey());
    }

    @Override
    protected ListCallback<TransactionBean> createLoader() {
        return null;
    }

    /**
     * Sends the same request as load().
     */
    public void loadBills() {
        ObjectCallback<TransactionBean> loader = new ObjectCallback<TransactionBean>(context) {
            @Override
            public void onSuccess(TransactionBean bean) throws Exception {
                 onBillsLoaded(bean);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
             getView().showError(code, msg);
            }
            public void onBillsLoaded(TransactionBean beans) throws Exception {
                // Only the list field of the response bean is forwarded.
                onDataLoaded(beans.list);
            }
        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        // 1000+"" yields the string "1000". No page size is sent with it.
        params.put("page_no",1000+"");//页数
        loader.excute("http://api.service.example/SLogin/my_wallet_bill", params, this);

    }

    @Override
    public void load() {
                ObjectCallback<TransactionBean> loader = new ObjectCallback<TransactionBean>(context) {
                    @Override
                    public void onSuccess(TransactionBean bean) throws Exception {
                        onBillsLoaded(bean);
                    }

                    @Override
                    public void errCallBack(int code, String msg) throws Exception {
                        getView().showError(code, msg);
                    }
                    public void onBillsLoaded(TransactionBean beans) throws Exception {
                        onDataLoaded(beans.list);
                    }

                };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        // Uses the same fixed value as loadBills.
        params.put("page_no",1000+"");
                loader.excute("http://api.service.example/SLogin/my_wallet_bill", params, this);
    }
}
