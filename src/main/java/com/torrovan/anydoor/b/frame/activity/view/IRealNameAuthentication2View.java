package com.torrovan.anydoor.b.frame.activity.view;

import com.torrovan.anydoor.b.frame.common.mvp.BaseView;

/**
 * Callbacks for a second real-name step: receive a flow id or two strings, or show failure,
 * success or re-authentication.
 */
public interface IRealNameAuthentication2View extends BaseView {
    void setFlowId(String flowId);
    void setBack(String front,String back);
    void showFail();
    void realNameOK();
    void showReauth();
}
