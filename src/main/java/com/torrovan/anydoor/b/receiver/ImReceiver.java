/*
 * Forwards every broadcast it receives to DialogActivity by retargeting the same intent, which
 * keeps its action and extras; FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is
 * not an activity.
 */
package com.torrovan.anydoor.b.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torrovan.anydoor.b.activity.DialogActivity;

public class ImReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.setClass(context, DialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
