/*
 * Loads payment info for an id and submits the payment. getData sends ak and id to the show
 * endpoint. getPaymentData sends those plus type, two fee amounts and a fixed flag to the pay
 * endpoint. Each call replaces the stored OkHttpManager that getOkhttpManager returns.
 */
package com.torrovan.anydoor.b.frame.activity.model.impl;

import com.torrovan.anydoor.b.frame.activity.model.ISoleTraderPaymentModel;
import com.torrovan.anydoor.b.frame.common.entity.DataPart;
import com.torrovan.anydoor.b.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;

import java.util.ArrayList;
import java.util.List;

public class SoleTraderPaymentModel extends BaseModel implements ISoleTraderPaymentModel {

    private OkHttpManager okhttpManager;

    @Override
    public void getData(String ak, String id, HttpCallback httpCallback) {
        List<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", ak, OkHttpManager.Type.STRING));
        params.add(new DataPart("id", id, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/SupplierIndividual/indiv_pay_show", params, httpCallback);
    }

    @Override
    public void getPaymentData(String ak, String id, String type, String taxfee, String usefee, HttpCallback httpCallback) {
        List<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", ak, OkHttpManager.Type.STRING));
        params.add(new DataPart("id", id, OkHttpManager.Type.STRING));
        params.add(new DataPart("type", type, OkHttpManager.Type.STRING));
        // Fee names change on the wire: taxfee goes as account_opening_service_fee and usefee as
        // account_usage_fees.
        params.add(new DataPart("account_opening_service_fee", taxfee, OkHttpManager.Type.STRING));
        params.add(new DataPart("account_usage_fees", usefee, OkHttpManager.Type.STRING));
        // tax_control_panel is always "1", and no parameter can change it.
        params.add(new DataPart("tax_control_panel", "1", OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/SupplierIndividual/indiv_pay", params, httpCallback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
