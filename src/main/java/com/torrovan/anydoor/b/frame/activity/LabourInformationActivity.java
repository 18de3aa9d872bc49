/*
 * Shows a menu screen with a back button and two entries. Tapping an entry opens either the
 * account-opening screen or the sole-trader list screen, and back closes this screen. No presenter
 * is created, so this screen makes no presenter calls.
 */
package com.torrovan.anydoor.b.frame.activity;

import android.content.Intent;
import android.view.View;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.activity.presenter.UserManagementPresenter;
import com.torrovan.anydoor.b.frame.common.activity.BaseMVPActivity;

import net.meltefen.widget.ItemTextView;

public class LabourInformationActivity extends BaseMVPActivity<UserManagementPresenter> {

    @Override
    protected UserManagementPresenter createPresenter() {
        return null;
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_labour_information;
    }

    @Override
    protected void initView() {
        // The activity itself is the click listener for all three views, so onClick tells them
        // apart by view id.
        findViewById(R.id.back_ib).setOnClickListener(this);
        ItemTextView soleTrader = (ItemTextView) findViewById(R.id.sole_trader);
        soleTrader.setOnClickListener(this);
        ItemTextView openAccount = (ItemTextView) findViewById(R.id.open_account);
        openAccount.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // One Intent is built up front, and each navigation branch gives it a target class before
        // starting it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_ib:  //返回
                finish();
                break;
            case R.id.open_account:    //开户申请
                intent.setClass(getContext(),OpenAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.sole_trader:   //注册查询
                intent.setClass(getContext(), SoleTraderListActivity.class);
                startActivity(intent);
                break;
        }
    }

}
