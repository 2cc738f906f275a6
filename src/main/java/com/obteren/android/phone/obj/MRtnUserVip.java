/*
 * VIP level, points and last vip time kept as a string.
 */
package com.obteren.android.phone.obj;

public class MRtnUserVip {
	public int vip;
	public int points;
	public String viplasttime;
}
