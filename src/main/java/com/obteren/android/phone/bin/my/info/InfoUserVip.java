package com.obteren.android.phone.bin.my.info;

/**
 * 用戶VIP數據單元 </br> InfoUser [user > vip]
 */
public class InfoUserVip {

	/**
	 * Plain holder: the numeric fields default to 0 and points to null when unset.
	 */
	public int vip;

	public long viptime;

	public String points;

}
