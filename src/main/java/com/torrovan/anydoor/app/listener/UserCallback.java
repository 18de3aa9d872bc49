package com.torrovan.anydoor.app.listener;

import com.torrovan.anydoor.b.bean.User;

import net.meltefen.mvp.view.DataView;

/**
 * Data view of User with extra hooks for a message, a refresh and finishing.
 */
public interface UserCallback extends DataView<User> {

    void showUserMessage(String s);

    void refreshUser();

    void onFinish();

}
