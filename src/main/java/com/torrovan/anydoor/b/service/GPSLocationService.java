/*
 * Bound service that receives Baidu location results and broadcasts the first successful fix.
 * onReceiveLocation passes each result to handleLocation, which logs the result type. For a GPS,
 * network or offline fix, handleLocation stops the LocationClient and sends a
 * locationServiceFilter broadcast.
 */
package com.torrovan.anydoor.b.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

public class GPSLocationService extends Service implements BDLocationListener {

    /**
     * Clients that bind receive this empty binder; it exposes no methods, so the connection itself
     * is all they get.
     */
    private LocalBinder binder = new LocalBinder();
    /**
     * LocationClient实例
     */
    private LocationClient locationClient = null;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        handleLocation(bdLocation);
    }

    /**
     * Only the three success types set hasLocation; server errors, network errors, missing
     * permission and other failures are only logged, so no broadcast reports a failure.
     */
    private void handleLocation(BDLocation location) {
        boolean hasLocation = false;
        if (location.getLocType() == BDLocation.TypeGpsLocation) {
            Log.d("Location", "《《《《《《《《《《《《《《《《《GPS定位成功》》》》》》》》》》》》》》");
            hasLocation = true;
        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
            Log.d("Location", "《《《《《《《《《《《《《《《《《网络定位成功》》》》》》》》》》》》》》");
            hasLocation = true;
        } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
            Log.d("Location", "《《《《《《《《《《《《《《《《《离线定位成功》》》》》》》》》》》》》》");
            hasLocation = true;
        } else if (location.getLocType() == BDLocation.TypeServerError) {
            Log.d("Location", "《《《《《《《《《《《《《《《《《服务端定位失败》》》》》》》》》》》》》》");
        } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
            Log.d("Location", "《《《《《《《《《《《《《《《《《网络定位失败》》》》》》》》》》》》》》");
        } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
            Log.d("Location", "《《《《《《《《《《《《《《《《《未通过手机授权或未开启服务，定位失败》》》》》》》》》》》》》》");
        } else {
            Log.d("Location", "《《《《《《《《《《《《《《《《《定位失败》》》》》》》》》》》》》》");
        }
        if (hasLocation) {
            //操作成功的情况
            locationClient.stop();
            // The broadcast carries the whole BDLocation under result, with latitude and longitude
            // as strings built by concatenation with an empty string.
            Intent intent = new Intent("locationServiceFilter");
            intent.putExtra("result", location);
            intent.putExtra("latitude", "" + location.getLatitude());
            intent.putExtra("longitude", "" + location.getLongitude());
            sendBroadcast(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client field may be null, so it is checked before stop is called.
        if (locationClient != null) {
            locationClient.stop();
        }
    }
}
