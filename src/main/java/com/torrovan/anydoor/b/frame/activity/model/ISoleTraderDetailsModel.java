/*
 * Contract for fetching one record's details and for unregistering it, both identified by ak and
 * id, plus HTTP manager access.
 */
package com.torrovan.anydoor.b.frame.activity.model;

import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;

public interface ISoleTraderDetailsModel {

    public OkHttpManager getOkhttpManager();

    public void postData(String ak, String id, HttpCallback httpCallback);

    public void unregister(String ak, String id, HttpCallback httpCallback);
}
