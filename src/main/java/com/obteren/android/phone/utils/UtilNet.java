/*
 * Answers connectivity questions through the system ConnectivityManager and TelephonyManager
 * services, using the Context passed to the constructor. isNetworkAvailable checks whether any
 * network is up. getNetworkState classifies the link as Wi-Fi, mobile or none.
 * goSystemNetSettingActivity opens the wireless settings screen only when no network is up.
 * is3gNetwork sorts the telephony network type into 3G or not.
 */
package com.obteren.android.phone.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class UtilNet { 
	
	private Context context;
	
	private static final String TAG = "NetworkUtils";
	
	/**
	 * The connection kinds that getNetworkState returns.
	 */
	public  enum NetState{
		
		netWorkNone, netWorkWifi, netWorkMobile;
		
		/**
		 * Maps 0, 1 and 2 to none, Wi-Fi and mobile, and returns null for any other value. It is
		 * an instance method, so it must be called on an existing constant.
		 */
		public  NetState getState(int i){
			NetState tNetState = null;
			
			switch (i) {
			case 0:
				tNetState = netWorkNone;
				break;
				
			case 1:
				tNetState = netWorkWifi;
				break;
				
			case 2:
				tNetState = netWorkMobile;
				break;

			default:
				break;
			}
			
			return tNetState;
			
		}

	}
	
	public UtilNet(Context context){
		this.context = context;
	}
  
	/**
	 * Counts a network as available when it is connected or still connecting. The method returns
	 * at the first such entry.
	 */
	public boolean isNetworkAvailable() { 
		boolean bool = false;
		ConnectivityManager cm = (ConnectivityManager) context 
				.getSystemService(Context.CONNECTIVITY_SERVICE); 
		// With no connectivity service the result stays false.
		if (cm == null) { 
			
		} else { 
			NetworkInfo[] info = cm.getAllNetworkInfo(); 
			if (info != null) { 
				for (int i = 0; i < info.length; i++) { 
					if (info[i].getState() == NetworkInfo.State.CONNECTED 
							|| info[i].getState() == NetworkInfo.State.CONNECTING) { 
						bool = true;
						break;
					} 
				} 
			} 
		} 
		return bool; 
	} 
	/**
	 * Alias that gives the same answer as isNetworkAvailable.
	 */
	public boolean isNetAvailable() {
		return isNetworkAvailable();
	}

	/**
	 * 获取网络状态
	 * @return
	 */
	public NetState getNetworkState() {

		ConnectivityManager cManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi is checked first, so a device with both Wi-Fi and mobile up reports Wi-Fi.
		NetworkInfo.State wifi = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
				.getState();

		if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
			return NetState.netWorkWifi;
		}

		NetworkInfo mobileInfo = cManager.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE);
		// A device without mobile network info gets a null state, which matches neither constant,
		// so the result falls through to netWorkNone.
		NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
		if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
			return NetState.netWorkMobile;

		} else {
			return NetState.netWorkNone;
		}
	}
	
	
	/***
	 * 
	 * @return  触发系统设置网络
	 */
	public boolean goSystemNetSettingActivity(){
		
		// Returns false after opening settings, and true without opening anything when a network
		// is already up.
		if(!isNetworkAvailable()){
			Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
			// Starting an activity from a Context that is not an Activity requires
			// FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return false;
		}
		return true;
	}
	
	/**
	 * 
	 * @return true: 3g <br>
	 *         false others etwork type
	 *         
	 *         
	 */
public boolean is3gNetwork() {
	// True only for UMTS, HSDPA, EVDO_A, EVDO_0, HSUPA and HSPA. Every other type, including ones
	// not listed, returns false.
	boolean mlsBl = false;
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int ntype = telephonyManager.getNetworkType();
		switch (ntype) {
		case TelephonyManager.NETWORK_TYPE_UMTS:
			LgUitls.i(TAG, "3g NETWORK_TYPE_UMTS");
			mlsBl = true;
			break;

		case TelephonyManager.NETWORK_TYPE_HSDPA:
			LgUitls.i(TAG, "3g NETWORK_TYPE_HSDPA");
			mlsBl = true;
			break;

		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			LgUitls.i(TAG, "3g NETWORK_TYPE_EVDO_A");
			mlsBl = true;
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			LgUitls.i(TAG, "3g NETWORK_TYPE_EVDO_0");
			mlsBl = true;
			break;

		// HSUPA and HSPA count as 3G but are not logged.
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			mlsBl = true;
			break;

		case TelephonyManager.NETWORK_TYPE_HSPA:
			mlsBl = true;
			break;

		// The CDMA, GPRS and EDGE cases only log; they return false as unlisted types do.
		case TelephonyManager.NETWORK_TYPE_CDMA:
			LgUitls.i(TAG, "2g NETWORK_TYPE_CDMA");
			mlsBl = false;
			break;

		case TelephonyManager.NETWORK_TYPE_GPRS:
			LgUitls.i(TAG, "2g NETWORK_TYPE_GPRS");
			mlsBl = false;
			break;

		case TelephonyManager.NETWORK_TYPE_EDGE:
			LgUitls.i(TAG, "2g NETWORK_TYPE_EDGE");
			mlsBl = false;
			break;
		}

		return mlsBl;
	}

}
