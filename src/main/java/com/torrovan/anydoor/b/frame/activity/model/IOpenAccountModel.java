/*
 * Contract for the account-opening requests: company list, account opening, ID-document OCR and
 * bank-card OCR, each reporting through an HttpCallback.
 */
package com.torrovan.anydoor.b.frame.activity.model;

import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;

public interface IOpenAccountModel {

    /**
     * Returns the manager of the latest request.
     */
    public OkHttpManager getOkhttpManager();

    public void getCompany(String ak, HttpCallback httpCallback);

    public void postOpenAccount(String ak, String licenseNote, String ava, String baseId, HttpCallback httpCallback);

    public void postOcr(String image, String ocr_type, HttpCallback httpCallback);

    public void postBankcardOcr(String image, HttpCallback httpCallback);
}
