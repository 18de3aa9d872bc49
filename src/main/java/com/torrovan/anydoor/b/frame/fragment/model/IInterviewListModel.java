/*
 * Declares the network calls behind the interview list: a paged list, the customer list and a send
 * request carrying ids, each answered through an HttpCallback.
 */
package com.torrovan.anydoor.b.frame.fragment.model;

import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;

import java.util.ArrayList;

public interface IInterviewListModel {
    void postData(String ak, String ente_id, String page, String page_size, HttpCallback callback);

    void getCustomer(String ak, HttpCallback callback);

    void postSend(String ak,String address,String ente_id,ArrayList<String> ids,String ts,String si, HttpCallback callback);

    OkHttpManager getOkhttpManager();
}
