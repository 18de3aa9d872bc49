/*
 * Posts a paged, filtered user-list request: ak, page, page number, keyword and the two city
 * filters go as string form parts to the user_management endpoint, and the response reaches the
 * caller's callback. Each call stores its new OkHttpManager for getOkhttpManager.
 */
package com.torrovan.anydoor.b.frame.activity.model.impl;

import com.torrovan.anydoor.b.frame.activity.model.IUserManagementModel;
import com.torrovan.anydoor.b.frame.common.entity.DataPart;
import com.torrovan.anydoor.b.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;

import java.util.ArrayList;
import java.util.List;

public class UserManagementModel extends BaseModel implements IUserManagementModel {

    private OkHttpManager okhttpManager;

    @Override
    public void postData(String ak, String page, String pageNo, String keyword, String localCity, String jobSeekingCity, HttpCallback httpCallback) {
        List<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", ak, OkHttpManager.Type.STRING));
        // page and pageNo are both sent, as page and page_no, side by side.
        params.add(new DataPart("page", page, OkHttpManager.Type.STRING));
        params.add(new DataPart("page_no", pageNo, OkHttpManager.Type.STRING));
        // All filter parts are added with no empty check, so an empty keyword or city is still
        // added as a part.
        params.add(new DataPart("keyword", keyword, OkHttpManager.Type.STRING));
        params.add(new DataPart("local_city", localCity, OkHttpManager.Type.STRING));
        params.add(new DataPart("job_seeking_city", jobSeekingCity, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/SLogin/user_management", params, httpCallback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
