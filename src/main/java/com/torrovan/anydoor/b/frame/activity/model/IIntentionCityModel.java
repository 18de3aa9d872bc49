/*
 * Contract for a model that requests a city list for a key ak and exposes the HTTP manager it
 * used.
 */
package com.torrovan.anydoor.b.frame.activity.model;

import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;

public interface IIntentionCityModel {

    public OkHttpManager getOkhttpManager();

    public void getCity(String ak, HttpCallback httpCallback);
}
