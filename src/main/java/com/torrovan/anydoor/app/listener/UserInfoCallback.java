/*
 * View callback that shows a User and is told once the user has been updated.
 */
package com.torrovan.anydoor.app.listener;

import com.torrovan.anydoor.b.bean.User;

import net.meltefen.mvp.view.BaseView2;

public interface UserInfoCallback extends BaseView2{

    void showUserInfo(User user);

    void onUserUpdated();

}
