/*
 * Sends the city-list request: the caller's ak and a fixed type go as string form parts to the
 * getCityList endpoint, and the result goes to the given callback.
 */
package com.torrovan.anydoor.b.frame.activity.model.impl;

import com.torrovan.anydoor.b.frame.activity.model.IIntentionCityModel;
import com.torrovan.anydoor.b.frame.common.entity.DataPart;
import com.torrovan.anydoor.b.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;

import java.util.ArrayList;
import java.util.List;

public class IntentionCityModel extends BaseModel implements IIntentionCityModel {

    /**
     * Replaced on every getCity call and null until the first one.
     */
    private OkHttpManager okhttpManager;

    @Override
    public void getCity(String ak, HttpCallback httpCallback) {
        List<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", ak, OkHttpManager.Type.STRING));
        // type is always "1"; callers cannot choose another value.
        params.add(new DataPart("type", "1", OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/common/getCityList", params, httpCallback);
    }

    /**
     * Returns the manager of the most recent request, or null if getCity has never been called.
     */
    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
