/*
 * The wrapped client gets the default options, which ask for an address, when it is constructed,
 * so start works without any call to setLocationOption. Listeners are added and removed on this
 * single client.
 */
package com.torrovan.anydoor.b.frame.baidu.map.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务：包装百度的 LocationClient。MyApplication 持有唯一实例，页面注册监听、设置参数后 start，用完 stop。
 */
public class LocationService {
	/**
	 * Every listener registered through this service receives its results from this one client.
	 */
	private final LocationClient client;

	public LocationService(Context context) {
		client = new LocationClient(context);
		client.setLocOption(getDefaultLocationClientOption());
	}

	public void registerListener(BDLocationListener listener) {
		client.registerLocationListener(listener);
	}

	public void unregisterListener(BDLocationListener listener) {
		client.unRegisterLocationListener(listener);
	}

	/** 设置定位参数；定位中则先停止，下次 start 按新参数定位 */
	public void setLocationOption(LocationClientOption option) {
		if (client.isStarted()) {
			client.stop();
		}
		client.setLocOption(option);
	}

	/** 默认参数：需要地址信息（调用方读取城市） */
	public LocationClientOption getDefaultLocationClientOption() {
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		return option;
	}

	/** 当前使用的参数 */
	public LocationClientOption getOption() {
		return client.getLocOption();
	}

	public void start() {
		// Uses the option set last; after setLocationOption has stopped the client, start must be
		// called again for locating to resume.
		client.start();
	}

	public void stop() {
		client.stop();
	}
}
