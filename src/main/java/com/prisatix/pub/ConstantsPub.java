/*
 * Holds app-wide static state: the server base address, shared Gson and JsonParser instances,
 * screen metrics, an Activity list and flags. The serverurl system property can override the
 * server address when the class loads.
 */
package com.prisatix.pub;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * 常量
 */

public class ConstantsPub {
	
//	正式
    public static  String SERVERURLBACK = System.getProperty("serverurl", "http://203.0.113.10:8097/");//备用服务器
    /**
     * This is built once at class load, so later changes to SERVERURLBACK do not reach it.
     */
    public static  String SERVERURL = SERVERURLBACK + "json/";//服务器正式地址
    
    public static String url;
	public static int localVersion = 0;// 本地版本号
	public static int serverVersion = 0;// 服务器版本号

	public static int mWidth, mHeight;
	public static float scale;
	public static Gson gson = new Gson();
	public static JsonParser parser = new JsonParser();
	public static String upLoadApkUrl = "";
	public static String downloadDir = "jutaoapp/download/";
	public static ArrayList<Activity> activity = new ArrayList<Activity>();
	public static boolean upfileFlag = false;

	public static boolean fragment = false;
	public static String PHOTO_PATH = "";
	public static String HEADIMG = "";

	// 屏幕尺寸
	public static int scaleHeight = 0;
	public static int mScreenHeight = 0;
	public static int mScreenWidth = 0;
	public static float density = 0;

	/** Splits a time left in ms into the countdown views' day, hour, minute, second and hundredths. */
	public static long[] times(long ms) {
		// Example: 90061010 ms gives 1 day, 1 hour, 1 minute, 1 second and 1 hundredth. Each part
		// is the remainder within the next larger unit.
		return new long[] { ms / 86400000, ms / 3600000 % 24, ms / 60000 % 60, ms / 1000 % 60, ms / 10 % 100 };
	}
}
