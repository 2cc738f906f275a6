/*
 * Loads the native signurl library when the class initializes and exposes static wrappers around
 * its native methods. getVersion returns the native version code, and signURL passes the
 * application context, identifier and uk string to HmacDataFromJNI and returns its string.
 */
package com.baidu.cloudtv.signurl;

import android.content.Context;

import java.util.Map;

public class SignURL {
	static { 
        System.loadLibrary("signurl");
    }
	static public int getVersion(Context context) {
		return GetVersionCode(context);
	}
	static public String signURL(Context context,	String bdtvid, String uk) {
		String sd=  HmacDataFromJNI(context.getApplicationContext(),bdtvid, uk); 
		return sd;
	}
	/**
	 * 格式化命令，当前始终返回空字符串
	 */
	static public String callCommand(Context context, long recordTime, long recordSize, Map<String, String> preId,boolean timeShift) {
		return "";
	}
	private native String stringFromJNI();
	private static native String HmacDataFromJNI(Context context, String bdtvid, String uk);
	private static native int GetVersionCode(Context context);
}
