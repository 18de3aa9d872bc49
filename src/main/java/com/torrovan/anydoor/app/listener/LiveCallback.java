/*
 * Data view for a LiveBean that also receives an integer live status and the LivePushBean used for
 * streaming.
 */
package com.torrovan.anydoor.app.listener;

import com.torrovan.anydoor.b.bean.LiveBean;
import com.torrovan.anydoor.b.bean.LivePushBean;

import net.meltefen.mvp.view.BaseDataView;

public interface LiveCallback extends BaseDataView<LiveBean> {

    void setLiveStatus(int status);

    void showLivePush(LivePushBean pushBean);

}
