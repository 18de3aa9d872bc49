// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient). There is no positioning device or
// Baidu service here: once started, the client hands every registered listener one fix of its own, on the main
// thread — a network fix at a fixed point (Tian'anmen, Beijing), with the city when the option asks for the
// address. stop() withdraws a fix not yet delivered.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public LocationClientOption getLocOption() { return option; }

    public boolean isStarted() { return started; }

    public void start() {
        if (started) return;
        started = true;
        BDLocation fix = new BDLocation(BDLocation.TypeNetWorkLocation, 39.9087, 116.3975, option.needAddress ? "北京市" : null);
        main.post(() -> {
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
        });
    }

    public void stop() {
        started = false;
        main.removeCallbacksAndMessages(null);
    }
}
