/*
 * Sends images to an external OCR service over HTTPS. One method reads an ID-document image of a
 * chosen OCR type with risk detection on, and the other reads a bank-card image. Both send a fixed
 * appId and appKey with imageType URL and create a new OkHttpManager per call. Each stores that
 * manager in the field getOkhttpManager returns and leaves the result to the caller's callback.
 */
package com.torrovan.anydoor.b.frame.activity.model.impl;

import com.torrovan.anydoor.b.frame.activity.model.IRealNameAuthenticationModel;
import com.torrovan.anydoor.b.frame.common.entity.DataPart;
import com.torrovan.anydoor.b.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;

import java.util.ArrayList;
import java.util.List;

public class RealNameAuthenticationModel extends BaseModel implements IRealNameAuthenticationModel {

    /**
     * Holds only the latest request's manager, so a bank-card call after an ID call replaces it.
     */
    private OkHttpManager okhttpManager;

    @Override
    public void postOcr(String image, String type, HttpCallback httpCallback) {
        List<DataPart> params = new ArrayList<>();
        params.add(new DataPart("appId", "YOUR_APP_ID", OkHttpManager.Type.STRING));
        params.add(new DataPart("appKey", "YOUR_APP_KEY", OkHttpManager.Type.STRING));
        params.add(new DataPart("imageType", "URL", OkHttpManager.Type.STRING));
        params.add(new DataPart("image", image, OkHttpManager.Type.STRING));
        // The interface's ocr_type is named type here and travels as ocrType.
        params.add(new DataPart("ocrType", type, OkHttpManager.Type.STRING));
        params.add(new DataPart("detectRisk", "true", OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("https://api.253.com/open/i/ocr/id-ocr-cl", params, httpCallback);
    }

    /**
     * Differs from postOcr only in endpoint and in omitting ocrType and detectRisk.
     */
    @Override
    public void postBankcardOcr(String image, HttpCallback httpCallback) {
        List<DataPart> params = new ArrayList<>();
        params.add(new DataPart("appId", "YOUR_APP_ID", OkHttpManager.Type.STRING));
        params.add(new DataPart("appKey", "YOUR_APP_KEY", OkHttpManager.Type.STRING));
        params.add(new DataPart("imageType", "URL", OkHttpManager.Type.STRING));
        params.add(new DataPart("image", image, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("https://api.253.com/open/i/ocr/bankcard", params, httpCallback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
