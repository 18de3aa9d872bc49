/*
 * View callback that receives a single text message to show.
 */
package com.torrovan.anydoor.app.listener;

import net.meltefen.mvp.view.BaseView2;

public interface MessageCallback extends BaseView2{

    void showMessage(String msg);

}
