/*
 * A single option within a category, with key, display name and selection flag.
 */
package com.obteren.android.phone.share.info;

public class InfoCatagoryOption extends InfoBaseApp{

	public boolean isSelected;

	public String key;
	

	/**
	 * 对应到UI的，选项名
	 * */
	public String name;
}
