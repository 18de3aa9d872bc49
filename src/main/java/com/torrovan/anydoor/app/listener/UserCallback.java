/*
 * Data view of User that also takes a text message, a refresh request and a finish signal.
 */
package com.torrovan.anydoor.app.listener;

import com.torrovan.anydoor.b.bean.User;

import net.meltefen.mvp.view.BaseDataView;

public interface UserCallback extends BaseDataView<User> {

    void showUserMessage(String s);

    void refreshUser();

    void onFinish();

}
