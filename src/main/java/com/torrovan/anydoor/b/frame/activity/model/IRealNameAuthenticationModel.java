/*
 * Contract for OCR of an ID-document image and of a bank-card image, each reporting through an
 * HttpCallback, plus access to the HTTP manager.
 */
package com.torrovan.anydoor.b.frame.activity.model;

import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;

public interface IRealNameAuthenticationModel {

    public OkHttpManager getOkhttpManager();

    public void postOcr(String image, String ocr_type, HttpCallback httpCallback);

    public void postBankcardOcr(String image, HttpCallback httpCallback);

}
