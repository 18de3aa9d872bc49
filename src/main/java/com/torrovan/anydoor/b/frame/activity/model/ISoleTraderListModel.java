/*
 * Contract for a paged list request keyed by ak, plus access to the HTTP manager that sent it.
 */
package com.torrovan.anydoor.b.frame.activity.model;

import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;

public interface ISoleTraderListModel {

    public OkHttpManager getOkhttpManager();

    public void postData(String ak, String page, String pageSize, HttpCallback httpCallback);
}
