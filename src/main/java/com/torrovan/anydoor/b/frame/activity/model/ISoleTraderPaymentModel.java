/*
 * Contract for loading payment info for an id and for submitting a payment with a type and two fee
 * amounts, plus HTTP manager access.
 */
package com.torrovan.anydoor.b.frame.activity.model;

import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;

public interface ISoleTraderPaymentModel {

    public OkHttpManager getOkhttpManager();

    public void getData(String ak, String id, HttpCallback httpCallback);

    public void getPaymentData(String ak, String id, String type, String taxfee, String usefee, HttpCallback httpCallback);

}
