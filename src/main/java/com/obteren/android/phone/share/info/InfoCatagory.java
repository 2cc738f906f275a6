/*
 * One filter category: its key, display name and list of selectable options.
 */
package com.obteren.android.phone.share.info;

import java.util.ArrayList;

public class InfoCatagory extends InfoBaseApp{

	public String key;
	public ArrayList<InfoCatagoryOption> options;
	
	/**
	 * 对应到UI层面的 ―― 类别
	 * */
	public String name;
}
