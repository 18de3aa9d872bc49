/*
 * Reads the plug state and microphone flag from the broadcast extras and only logs them. Any
 * nonzero int counts as true, and a missing extra counts as 0, giving false.
 */
package com.torrovan.anydoor.hxim.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;

/**
 * 耳机插入状态变化广播接收器
 */
public class HeadsetReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnect = intent.getIntExtra("state", 0) != 0;
        String micInsert = intent.getStringExtra("name");
        boolean hasMicphone = intent.getIntExtra("microphone", 0) != 0;
        
        EMLog.d("HeadsetReceiver", String.format("耳机插入: %b, 有麦克风: %b", isConnect, hasMicphone));
    }
}
