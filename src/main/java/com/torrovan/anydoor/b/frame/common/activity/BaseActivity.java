/*
 * Base for the app's activities: onCreate sets up the status bar, inflates the subclass layout
 * from onContentView, creates a PermissionManager, then calls initView. It tracks whether the
 * activity is started, lazily owns one ProgressDialog that is dismissed on destroy, and forwards
 * permission results (code 1001) and activity results (code 1002) to the PermissionManager.
 */
package com.torrovan.anydoor.b.frame.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.torrovan.anydoor.b.frame.common.manager.PermissionManager;
import com.torrovan.anydoor.b.frame.common.util.StatusBarUtil;
import com.torrovan.anydoor.b.frame.dialog.ProgressDialog;

/**
 * BaseActivity class
 */

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * True only between onStart and onStop, so callbacks can check whether the activity is
     * currently started.
     */
    protected boolean isRunning = false;

    protected ProgressDialog progressDialog;

    public PermissionManager mPermissionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);

        // The layout is set before initView so subclasses can find their views there, and the
        // PermissionManager also exists by the time initView runs.
        setContentView(onContentView());
        mPermissionManager = new PermissionManager();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isRunning = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isRunning = false;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left showing for a
        // finished activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    //权限请求
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is passed on; results for other codes are ignored here.
        if (requestCode == 1001) {
            mPermissionManager.onRequestPermissionsResult(this, grantResults);
        }
    }


    protected abstract @LayoutRes
    int onContentView();

    protected abstract void initView();

    /*=========================================ProgressDialog===========================================*/

    public void createProgressDialog() {
        // One dialog per activity, created on first use and reused afterwards.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
    }

    public void showProgressDialog() {
        showProgressDialog("加载中...");
    }

    public void showProgressDialog(String text) {
        createProgressDialog();

        // If the dialog is already showing, the new text is not applied.
        if (!progressDialog.isShowing()) {
            progressDialog.setText(text);
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setDialogDispatchListener(ProgressDialog.OnDispatchListener listener) {
        // Creates the dialog if needed so the listener can be attached before it is ever shown.
        createProgressDialog();
        progressDialog.setDispatchListener(listener);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /*=========================================ContentView===========================================*/

    public View getContentView() {
        // Returns the first child of the content frame, which is the view inflated from
        // onContentView; before setContentView there is no child and this is null.
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        View rootView = content.getChildAt(0);
        return rootView;
    }

    /*=========================================获取Context与Activity===========================================*/

    public BaseActivity getBaseActivity() {
        return this;
    }

    public Context getContext() {
        // Returns the base context wrapped by the activity, not the activity itself; use
        // getActivity when an Activity is needed.
        return getBaseContext();
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002 reaches the PermissionManager.
        if (requestCode == 1002) {
            mPermissionManager.onActivityResult(this);
        }
    }
}
