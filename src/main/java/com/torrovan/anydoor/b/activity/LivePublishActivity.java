/*
 * Shows the screen by returning a new LivePublishFragment from createFragment. The activity adds
 * no behavior of its own.
 */
package com.torrovan.anydoor.b.activity;

import android.support.v4.app.Fragment;

import com.torrovan.anydoor.b.fragment.LivePublishFragment;

import net.meltefen.base.AppActivity;

/**
 * Description：直播
 */

public class LivePublishActivity extends AppActivity {
    @Override
    protected Fragment createFragment() {
        return new LivePublishFragment();
    }
}
