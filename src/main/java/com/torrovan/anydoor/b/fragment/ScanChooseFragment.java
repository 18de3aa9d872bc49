/*
 * Offers two scan choices and opens CaptureActivity in the chosen mode once camera permission is
 * granted. Each button first stores its code in scanType, 0 for img_scan_sign and 1 for
 * img_scan_entry, and then asks for permission. onCameraPermissionGranted reads that field when it
 * builds the intent.
 */
package com.torrovan.anydoor.b.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.zxing.activity.CaptureActivity;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.presenter.BasePresenter2;

public class ScanChooseFragment extends BaseFragment {

    /**
     * Must be set before requestCameraPermission runs, because the grant callback reads it later;
     * if the user taps again, the last tap decides the value that is sent.
     */
    public int scanType;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        titleBar.setTitle("招工扫描");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scanchoose;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // This screen uses no presenter.
        return null;
    }

    @OnClick(R.id.img_scan_sign)
    public void scanSign() {
        scanType = 0;
        requestCameraPermission();
    }

    @OnClick(R.id.img_scan_entry)
    public void scanEntry() {
        scanType = 1;
        requestCameraPermission();
    }

    @Override
    protected void onCameraPermissionGranted() {
        Intent intent = new Intent(context, CaptureActivity.class);
        // The mode is sent as an int extra under the key "scanType".
        intent.putExtra("scanType", scanType);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early on cancel, on failure or when no intent comes back, so getStringExtra is
        // only reached with non-null data.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        data.getStringExtra("result");
    }
}
