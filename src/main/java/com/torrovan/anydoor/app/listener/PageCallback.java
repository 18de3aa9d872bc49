/*
 * View callback notified with the new position when a page changes.
 */
package com.torrovan.anydoor.app.listener;

import net.meltefen.mvp.view.BaseView2;

public interface PageCallback extends BaseView2{

    void onPageChanged(int position);

}
