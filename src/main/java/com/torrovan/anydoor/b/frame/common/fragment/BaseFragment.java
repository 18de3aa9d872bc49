/*
 * Base fragment implementing BaseView: toasts use the fragment's context, finishing closes the
 * host activity, and the progress and result methods do nothing.
 */
package com.torrovan.anydoor.b.frame.common.fragment;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.torrovan.anydoor.b.frame.common.activity.BaseActivity;
import com.torrovan.anydoor.b.frame.common.mvp.BaseView;

/**
 * BaseFragment class
 */

public class BaseFragment extends Fragment implements BaseView {

    public void showProgressDialog() {
    }


    public void showProgressDialog(String text) {
    }


    public void dismissProgressDialog() {
    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }


    public void setResult(int result) {

    }

    public void finish() {
        // The host activity is null when the fragment is detached, so finishing is skipped then.
        if ((BaseActivity) getActivity() != null) {
            getActivity().finish();
        }
    }

    public void finishActivity(Class<?> clazz) {
        if ((BaseActivity) getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Throws ClassCastException if the host activity is not a BaseActivity, and returns null when
     * the fragment is detached.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
}
