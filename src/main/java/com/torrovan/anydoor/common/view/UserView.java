/*
 * Callbacks a user screen receives: status changes, failure, and a loaded user.
 */
package com.torrovan.anydoor.common.view;

import com.torrovan.anydoor.b.bean.SimpleUser;

public interface UserView {

    void onStatusChanged(int status);

    void onFailed();

    void onUserLoaded(SimpleUser beans);
}
