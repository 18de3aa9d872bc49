/*
 * Model contract for real-name submission: the caller gets the shared OkHttpManager and posts the
 * identity fields, validation code and flow id, with the answer coming back through HttpCallback.
 */
package com.torrovan.anydoor.b.frame.activity.model;

import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;

public interface IRealNameAuthentication2Model {

    public OkHttpManager getOkhttpManager();

    public void postRealName(String ak, String idCard, String name, String accNo, String mobile, String address, String gender, String issuedby, String birthday, String nation, String front, String back, String date1, String date2, String validationCode, String flowId, HttpCallback httpCallback);
}
