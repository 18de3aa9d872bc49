/*
 * Posts a paged quota request: ak, id, page and page size go as string form parts to the quota
 * endpoint, and the response goes to the caller's callback. Each call makes a new OkHttpManager
 * and keeps it in the field that getOkhttpManager returns, which is null before the first call.
 */
package com.torrovan.anydoor.b.frame.activity.model.impl;

import com.torrovan.anydoor.b.frame.activity.model.IQuotaListModel;
import com.torrovan.anydoor.b.frame.common.entity.DataPart;
import com.torrovan.anydoor.b.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;

import java.util.ArrayList;
import java.util.List;

public class QuotaListModel extends BaseModel implements IQuotaListModel {

    private OkHttpManager okhttpManager;

    @Override
    public void postData(String ak, String id, String page, String pageSize, HttpCallback httpCallback) {
        List<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", ak, OkHttpManager.Type.STRING));
        params.add(new DataPart("id", id, OkHttpManager.Type.STRING));
        params.add(new DataPart("page", page, OkHttpManager.Type.STRING));
        // The Java name pageSize is sent under the key page_size.
        params.add(new DataPart("page_size", pageSize, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/SupplierIndividual/quota", params, httpCallback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
