package com.torrovan.anydoor.b.frame.common.mvp;

import android.app.Activity;

/**
 * What a presenter may ask of any view.
 */
public interface BaseView {

    Activity getActivity();

    void showProgressDialog();

    void dismissProgressDialog();
}
