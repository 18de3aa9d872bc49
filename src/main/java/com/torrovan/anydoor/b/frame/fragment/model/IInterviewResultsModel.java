/*
 * Declares the network calls behind interview results: results for a customer and date, the
 * customer list and that customer's dates, each answered through an HttpCallback.
 */
package com.torrovan.anydoor.b.frame.fragment.model;

import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;

public interface IInterviewResultsModel {
    void postData(String ak, String ente_id, String date, String page, String page_size, HttpCallback callback);
    void getCustomer(String ak,  HttpCallback callback);
    void getDate(String ak, String ente_id, String page, String page_size, HttpCallback callback);
    OkHttpManager getOkhttpManager();
}
