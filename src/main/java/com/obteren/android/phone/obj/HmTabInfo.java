/*
 * One channel tab: numeric tid and display name, selectable through checked.
 */
package com.obteren.android.phone.obj;

/**
 * 频道、tab
 * 
 */
public class HmTabInfo extends BsInfo {
	public int tid;
	public String name;
}
