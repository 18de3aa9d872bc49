/*
 * Posts a paged list request: ak, page and page_size go as string form parts to the index
 * endpoint, and the result goes to the caller's callback. Each call's new OkHttpManager is kept
 * for getOkhttpManager.
 */
package com.torrovan.anydoor.b.frame.activity.model.impl;

import com.torrovan.anydoor.b.frame.activity.model.ISoleTraderListModel;
import com.torrovan.anydoor.b.frame.common.entity.DataPart;
import com.torrovan.anydoor.b.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;

import java.util.ArrayList;
import java.util.List;

public class SoleTraderListModel extends BaseModel implements ISoleTraderListModel {

    private OkHttpManager okhttpManager;

    @Override
    public void postData(String ak, String page, String pageSize, HttpCallback httpCallback) {
        List<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", ak, OkHttpManager.Type.STRING));
        params.add(new DataPart("page", page, OkHttpManager.Type.STRING));
        // pageSize is sent under page_size. Page and size are strings here, so callers format the
        // numbers themselves.
        params.add(new DataPart("page_size", pageSize, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/SupplierIndividual/index", params, httpCallback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
