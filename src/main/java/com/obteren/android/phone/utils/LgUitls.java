/*
 * Gates Android logging and console output on Globals.LOG_LEVEL. Each method writes only when
 * LOG_LEVEL is strictly greater than its own threshold, so a higher LOG_LEVEL prints more.
 */
package com.obteren.android.phone.utils;

import android.util.Log;

import com.obteren.android.phone.Globals;

public class LgUitls {
	private static final int VERBOSE = 5;
	
	private static final int DEBUG = 4;
	
	/**
	 * Thresholds fall from VERBOSE 5 to ERROR 1. With LOG_LEVEL 4, i, w and e print, while d and v
	 * do not, because 4 > 4 is false; v needs LOG_LEVEL 6 or more.
	 */
	private static final int INFO = DEBUG - 1;
	
	private static final int WARN = INFO - 1;
	
	private static final int ERROR = WARN - 1;
	
	public static final String TEST = "test";
	
	public static void v(String tag,String msg){
		if(Globals.LOG_LEVEL > VERBOSE){
			Log.v(tag, msg);
		}
	}
	
	public static void d(String tag,String msg){
		if(Globals.LOG_LEVEL > DEBUG){
			Log.d(tag, msg);
		}
	}
	
	public static void i(String tag,String msg){
		if(Globals.LOG_LEVEL > INFO){
			Log.i(tag, msg);
		}
	}
	public static void w(String tag,String msg){
		if(Globals.LOG_LEVEL > WARN){
			Log.w(tag, msg);
		}
	}
	
	public static void e(String tag,String msg){
		if(Globals.LOG_LEVEL > ERROR){
			Log.e(tag, msg);
		}
	}
	
	/**
	 * Uses the INFO threshold, so console output appears exactly when i() would log.
	 */
	public static void SystemOutString(String info){
		if(Globals.LOG_LEVEL > INFO){
			System.out.println(info);
		}
	}
	public static void SystemOutString(char info){
		if(Globals.LOG_LEVEL > INFO){
			System.out.println(info);
		}
	}
	
	public static void SystemOutFormatBy16(byte b){
		if(Globals.LOG_LEVEL >INFO){
			// Prints a negative byte as its unsigned two-digit hex value, so -1 appears as ff.
			System.out.format("%02x  ", b);
		}
	}
	
	/**
	 * Prints every byte on one line framed by newlines; a null array throws only when the level
	 * enables output.
	 */
	public static void SystemOutFormatBy16(byte[] b){
		if(Globals.LOG_LEVEL >INFO){
			System.out.println();
			for(int i = 0;i<b.length;i++){
				System.out.format("%02x  ", b[i]);
			}
			System.out.println();
		}
	}
}
