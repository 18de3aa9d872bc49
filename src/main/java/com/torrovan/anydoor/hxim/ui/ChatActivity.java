/*
 * Hosts a single ChatFragment, passes it the launch extras and keeps the peer id from the userId
 * extra. A new intent for the same peer goes on normally; one for another peer restarts the
 * screen. Permission results go to PermissionManager2, and a touch closes the keyboard or
 * extension menu when needed.
 */
package com.torrovan.anydoor.hxim.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import net.meltefen.base.AppActivity;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.permission.PermissionManager2;
import net.meltefen.util.DeviceUtil;

/**
 * 聊天页面
 */

public class ChatActivity extends AppActivity {

    //目标用户/间id
    public String userId;
    private EaseChatFragment chatFragment;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        userId = intent.getExtras().getString("userId");
    }

    @Override
    protected Fragment createFragment() {
        // chatFragment must be set here before any touch arrives, because dispatchTouchEvent reads
        // its input menu.
        chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        return chatFragment;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String username = intent.getStringExtra("userId");
        // A missing userId extra gives null, which never equals userId, so it also restarts. For
        // example, a chat with peer A that gets peer B's intent finishes and reopens for B.
        if (userId.equals(username)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        PermissionManager2.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 键盘或扩展菜单显示时，按下需要隐藏输入的区域则收起键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            boolean shown = DeviceUtil.isSoftInputShown(this);
            if ((chatFragment.inputMenu.extendMenuContainer.getVisibility() == View.VISIBLE
                    || shown) && shouldHideKeyboard(event)) {
                chatFragment.hideKeyboard();
            }
        }
        // Gives the event to the window's views first and falls back to the activity's
        // onTouchEvent only when none of them consumes it.
        return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
    }
}
