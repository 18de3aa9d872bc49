/*
 * Holds shared constants: five ascending float weights in a public, mutable array, and string
 * identifiers for three map coordinate systems.
 */
package com.torrovan.anydoor.b.frame.baidu.map.service;

public class Utils
{
	public static float EARTH_WEIGHT[] = {0.1F,0.2F,0.4F,0.6F,0.8F} ;
	
	//百度经纬度坐标系
	public final static String CoorType_BD09LL ="bd09ll" ;          
	//百度墨卡托坐标系
	public final static String CoorType_BD09MC = "bd09"; 
	//国测局（google地图、soso地图、aliyun地图、mapabc地图）地理坐标，如果你用的是高德地图API定位或地图显示，需要按本格式返回
	public final static String CoorType_GCJ02 = "gcj02";
}
