/*
 * Builds string form parts for the interview-list endpoints and posts them through OkHttpManager,
 * handing the response to the caller's HttpCallback. Every call creates a fresh OkHttpManager and
 * keeps it in okhttpManager. getOkhttpManager therefore returns the manager from the latest
 * request, or null before any request.
 */
package com.torrovan.anydoor.b.frame.fragment.model.impl;

import com.torrovan.anydoor.b.frame.common.entity.DataPart;
import com.torrovan.anydoor.b.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;
import com.torrovan.anydoor.b.frame.fragment.model.IInterviewListModel;

import java.util.ArrayList;

public class InterviewListModel extends BaseModel implements IInterviewListModel {
    /**
     * Overwritten by each request, so a manager from an earlier request can no longer be reached
     * here once another request starts.
     */
    private OkHttpManager okhttpManager;

    @Override
    public void postData(String ak, String ente_id, String page, String page_size, HttpCallback callback) {
        // Each value goes as a string part in this order; page and page_size are passed in already
        // as strings.
        ArrayList<DataPart> dataParts = new ArrayList<>();
        dataParts.add(new DataPart("ak", ak, OkHttpManager.Type.STRING));
        dataParts.add(new DataPart("ente_id", ente_id, OkHttpManager.Type.STRING));
        dataParts.add(new DataPart("page", page, OkHttpManager.Type.STRING));
        dataParts.add(new DataPart("page_size", page_size, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        String url = "https://api.recruit.example/supplier/my_interview_list";
        okhttpManager.post(url, dataParts, callback);
    }

    @Override
    public void getCustomer(String ak, HttpCallback callback) {
        // Same endpoint and body as getCustomer in InterviewResultsModel.
        ArrayList<DataPart> dataParts = new ArrayList<>();
        dataParts.add(new DataPart("ak", ak, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        String url = "https://api.recruit.example/supplier/my_enterprise_customer";
        okhttpManager.post(url, dataParts, callback);
    }

    @Override
    public void postSend(String ak, String address, String ente_id, ArrayList<String> ids,String ts, String si, HttpCallback callback) {
        ArrayList<DataPart> dataParts = new ArrayList<>();
        dataParts.add(new DataPart("ak", ak, OkHttpManager.Type.STRING));
        dataParts.add(new DataPart("address", address, OkHttpManager.Type.STRING));
        dataParts.add(new DataPart("ente_id", ente_id, OkHttpManager.Type.STRING));
        // Each id becomes its own "ids[]" part, so three ids give three repeated parts and an
        // empty list sends none.
        for (String id : ids)
            dataParts.add(new DataPart("ids[]", id, OkHttpManager.Type.STRING));
        dataParts.add(new DataPart("ts", ts, OkHttpManager.Type.STRING));
        dataParts.add(new DataPart("si", si, OkHttpManager.Type.STRING));


        okhttpManager = new OkHttpManager();
        String url = "https://api.recruit.example/supplier/send";
        okhttpManager.post(url, dataParts, callback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
