/*
 * Serves a recruitment screen through three separate requests. loadSalaryList() and
 * loadRecruitList() each post the user's ak and pass the returned list to the view's
 * showSalaryList or showRecruitList. askForLive() posts the caller's parameters and calls
 * showEmpty on success. Every error shows as a toast, and load() is empty, so the screen has to
 * call these methods itself.
 */
package com.torrovan.anydoor.presenter;

import android.content.Context;

import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.RecruitBean;
import com.torrovan.anydoor.b.bean.SalaryBean;
import com.torrovan.anydoor.app.listener.SalaryRecruitCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.http.JsonCallback;
import net.meltefen.http.ListCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;

import org.json.JSONObject;

public class RecruitPresenter extends BasePresenter2<SalaryRecruitCallback> {


    public RecruitPresenter(Context context, SalaryRecruitCallback mvpView) {
        super(context, mvpView);
    }

    @Override
    public void load() {

    }

    public void loadSalaryList() {
        // Each call builds its own callback, so the two list loads share no state in this class.
        ListCallback<SalaryBean> listCallback = new ListCallback<SalaryBean>(context) {

            @Override
            public void onListLoaded(List<SalaryBean> list) {
                getView().showSalaryList(list);
            }

            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
                ToastUtil.showError(context,errMsg);
            }


        };
        Map<String, String> params= new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        listCallback.excuteLoading("http://api.service.example/choose/salary_scale",params,this);
    }

    public void loadRecruitList(){
        ListCallback<RecruitBean> listCallback=new ListCallback<RecruitBean>(context) {
            @Override
            public void onListLoaded(List<RecruitBean> list) {
                // The list is passed to the view as received, without filtering or sorting here.
                getView().showRecruitList(list);
            }

            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
                ToastUtil.showError(context,errMsg);
            }

        };
        Map<String, String> params= new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        listCallback.excuteLoading("http://api.service.example/b_login/get_enterecr_list",params,this);
    }

    /**
     * params are sent exactly as passed. Unlike the two list loads, no ak is added here, so the
     * caller must include it if the request needs it.
     */
    public void askForLive(Map<String,String> params) {
        JsonCallback jsonCallback=new JsonCallback(context) {

            @Override
            public void rightCallBack(JSONObject jsonObject) throws Exception {
                // Success leaves the view in its empty state through showEmpty(); the JSON body of
                // the reply is not read.
                getView().showEmpty();
            }

            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
                ToastUtil.showError(context,errMsg);
            }
        };
        jsonCallback.excute("http://api.service.example/b_login/ask_for_live",params,this);
    }
}
