/*
 * Requests the unsettled list by posting only ak as a string form part to the unsettle_list
 * endpoint. The callback receives the result, and the new OkHttpManager made for each call is kept
 * for getOkhttpManager.
 */
package com.torrovan.anydoor.b.frame.activity.model.impl;

import com.torrovan.anydoor.b.frame.activity.model.IUnsettleListModel;
import com.torrovan.anydoor.b.frame.common.entity.DataPart;
import com.torrovan.anydoor.b.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;

import java.util.ArrayList;
import java.util.List;

public class UnsettleListModel extends BaseModel implements IUnsettleListModel {

    private OkHttpManager okhttpManager;

    @Override
    public void postData(String ak, HttpCallback httpCallback) {
        List<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", ak, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/supplier/unsettle_list", params, httpCallback);
    }

    /**
     * Returns null until postData has run once.
     */
    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
