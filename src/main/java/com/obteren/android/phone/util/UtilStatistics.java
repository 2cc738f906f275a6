/*
 * Sends events to Umeng analytics and builds a timing log: umengTimeCord appends a labelled
 * timestamp to the shared static timeStr, and umengTimeStat sends that text under
 * GET_VIDEO_URL_TIME, then empties it for the next measurement.
 */
package com.obteren.android.phone.util;

import android.content.Context;
import android.util.Log;

import com.lp.player.util.StringUtils;
import com.obteren.android.phone.umeng.UMengEvent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UtilStatistics {
	public static String timeStr = "";
	private static String timeKeyStr = "timeKey";
	public static Map<String,String> map = new HashMap<String,String>();
	public static void umengStatistics(Context context,String eventId){
		MobclickAgent.onEvent(context,eventId);
	}
	
	private static void umengStatistics(Context context,String eventId, Map<String,String>map ){
		MobclickAgent.onEvent(context,eventId,map);
	}
	
	public static void Log(String str){
	}
	
	public static void umengTimeCord(String timeKey){
		timeStr+= (timeKey+" : "+StringUtils.getDateTime1()+"/r");
		Log.i(timeKey, StringUtils.getDateTime1());
	}
	
	public static void umengTimeStat(Context context){
		// The map is static and never cleared, but each send overwrites the same key, so it
		// carries only the current text.
		map.put(timeKeyStr, timeStr);
		umengStatistics(context,UMengEvent.GET_VIDEO_URL_TIME, map);
		timeStr = "";
	}
}
