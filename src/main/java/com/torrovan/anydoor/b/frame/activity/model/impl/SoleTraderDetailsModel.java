/*
 * Issues the detail and unregister requests for one record. Both send the same two string parts,
 * ak and id, and differ only in endpoint, so only the callback passed in tells the caller which
 * action ran. Each call creates a new OkHttpManager and keeps it for getOkhttpManager.
 */
package com.torrovan.anydoor.b.frame.activity.model.impl;

import com.torrovan.anydoor.b.frame.activity.model.ISoleTraderDetailsModel;
import com.torrovan.anydoor.b.frame.common.entity.DataPart;
import com.torrovan.anydoor.b.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;

import java.util.ArrayList;
import java.util.List;

public class SoleTraderDetailsModel extends BaseModel implements ISoleTraderDetailsModel {

    /**
     * Each request overwrites this field: after postData followed by unregister, it refers to the
     * unregister request's manager.
     */
    private OkHttpManager okhttpManager;

    @Override
    public void postData(String ak, String id, HttpCallback httpCallback) {
        List<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", ak, OkHttpManager.Type.STRING));
        params.add(new DataPart("id", id, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/SupplierIndividual/detail", params, httpCallback);
    }

    @Override
    public void unregister(String ak, String id, HttpCallback httpCallback) {
        List<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", ak, OkHttpManager.Type.STRING));
        params.add(new DataPart("id", id, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/SupplierIndividual/cancellation", params, httpCallback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
