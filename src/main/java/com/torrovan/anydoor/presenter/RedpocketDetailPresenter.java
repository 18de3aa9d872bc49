/*
 * Fetches the detail of one red pocket from getRedPaperDetail and feeds its list field to the list
 * view through onDataLoaded. Failures are passed to onLoadError. loadDetail takes the id as an
 * argument, while load() uses the id stored by setRedpocketId. Apart from that, both build a fresh
 * ObjectCallback per call and send only the user key and that id.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.RedpocketDetailBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ListCallback;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;

public class RedpocketDetailPresenter extends BasePresenter3<RedpocketDetailBean, ListPresenter<RedpocketDetailBean>> {
    /**
     * Read only by load(). loadDetail takes its id as a parameter instead.
     */
    private String redpocketId;

    public RedpocketDetailPresenter(Context context, ListPresenter<RedpocketDetailBean> userManageVIew) {
        super(context, userManageVIew);
    }

    public void setRedpocketId(String redpocketId) {
        this.redpocketId = redpocketId;
    }

    @Override
    protected String getRequestUrl() {
        return null;
    }

    @Override
    protected void fillParams(Map<String, String> map) {
        map.put("ak", MyApplication.getInstance().getUserKey());
    }

    @Override
    protected ListCallback<RedpocketDetailBean> createLoader() {
        return null;
    }

    /**
     * The id comes in per call and is not stored. A later load() still uses redpocketId, which may
     * differ from the id loaded here.
     */
    public void loadDetail(String id) {
        ObjectCallback<RedpocketDetailBean> loader = new ObjectCallback<RedpocketDetailBean>(context) {
            @Override
            public void onSuccess(RedpocketDetailBean bean) throws Exception {
                onDetailLoaded(bean);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                onLoadError(code, msg);
            }

            public void onDetailLoaded(RedpocketDetailBean detail) throws Exception {
                // Only the list field of the detail bean is forwarded.
                onDataLoaded(detail.list);
            }
        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        // If id is null, the map holds null under "id".
        params.put("id", id);
        loader.excute("http://api.service.example/b_loginEnte/getRedPaperDetail", params, this);
    }

    @Override
    public void load() {
        ObjectCallback<RedpocketDetailBean> loader = new ObjectCallback<RedpocketDetailBean>(context) {
            @Override
            public void onSuccess(RedpocketDetailBean bean) throws Exception {
                onDetailLoaded(bean);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                onLoadError(code, msg);
            }

            public void onDetailLoaded(RedpocketDetailBean detail) throws Exception {
                onDataLoaded(detail.list);
            }
        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("id", redpocketId);
        loader.excute("http://api.service.example/b_loginEnte/getRedPaperDetail", params, this);
    }
}
