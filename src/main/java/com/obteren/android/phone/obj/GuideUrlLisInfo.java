/*
 * Guide list whose data list is created empty on construction instead of starting null.
 */
package com.obteren.android.phone.obj;

import java.util.ArrayList;

/**
 * 引导列表
 * 
 */
public class GuideUrlLisInfo extends BsAppInfo {
	public ArrayList<GuideUrlInfo> data;

	public GuideUrlLisInfo() {
		this.data = new ArrayList<GuideUrlInfo>();
	}
}
