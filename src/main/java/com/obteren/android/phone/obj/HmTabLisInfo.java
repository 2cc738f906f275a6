/*
 * Response holding the list of channel tabs in data.
 */
package com.obteren.android.phone.obj;

import java.util.ArrayList;

/**
 * 频道、tab列表
 * 
 */
public class HmTabLisInfo extends BsAppInfo {
	public ArrayList<HmTabInfo> data;
}
