/*
 * Builds string form parts for the interview-results endpoints and posts them with OkHttpManager,
 * passing the caller's HttpCallback through for the response. Each method replaces okhttpManager
 * with a new instance. getOkhttpManager returns the latest request's manager, or null if none has
 * run.
 */
package com.torrovan.anydoor.b.frame.fragment.model.impl;

import com.torrovan.anydoor.b.frame.common.entity.DataPart;
import com.torrovan.anydoor.b.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;
import com.torrovan.anydoor.b.frame.fragment.model.IInterviewResultsModel;

import java.util.ArrayList;

/**
 * 面试结果管理 Model 实现类
 */
public class InterviewResultsModel extends BaseModel implements IInterviewResultsModel {
    /**
     * Written only by the request methods; it holds just the most recent one.
     */
    private OkHttpManager okhttpManager;

    @Override
    public void postData(String ak, String ente_id, String date, String page, String page_size, HttpCallback callback) {
        ArrayList<DataPart> dataParts = new ArrayList<>();
        dataParts.add(new DataPart("ak", ak, OkHttpManager.Type.STRING));
        dataParts.add(new DataPart("ente_id", ente_id, OkHttpManager.Type.STRING));
        dataParts.add(new DataPart("page", page, OkHttpManager.Type.STRING));
        dataParts.add(new DataPart("page_size", page_size, OkHttpManager.Type.STRING));
        // date is sent after the paging parts, although postData takes it as a parameter before
        // page.
        dataParts.add(new DataPart("date", date, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        String url = "https://api.recruit.example/supplier/my_interview_result";
        okhttpManager.post(url, dataParts, callback);
    }

    @Override
    public void getCustomer(String ak, HttpCallback callback) {
        ArrayList<DataPart> dataParts = new ArrayList<>();
        dataParts.add(new DataPart("ak", ak, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        String url = "https://api.recruit.example/supplier/my_enterprise_customer";
        okhttpManager.post(url, dataParts, callback);
    }

    @Override
    public void getDate(String ak, String ente_id, String page, String page_size, HttpCallback callback) {
        ArrayList<DataPart> dataParts = new ArrayList<>();
        dataParts.add(new DataPart("ak", ak, OkHttpManager.Type.STRING));
        dataParts.add(new DataPart("ente_id", ente_id, OkHttpManager.Type.STRING));
        dataParts.add(new DataPart("page", page, OkHttpManager.Type.STRING));
        dataParts.add(new DataPart("page_size", page_size, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        String url = "https://api.recruit.example/supplier/date";
        okhttpManager.post(url, dataParts, callback);
    }


    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
