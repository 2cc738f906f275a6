/*
 * Exposes the inherited name, key and selection fields through getters, and lets callers change
 * the selection flag.
 */
package com.obteren.android.phone.channel.entity;

import com.obteren.android.phone.share.info.InfoCatagoryOption;

/**
 * 筛选条件的一个选项，同InfoCatagoryOption
 */
public class FilterItem extends InfoCatagoryOption {

	public String getName() {
		return name;
	}

	public String getKey() {
		return key;
	}

	public boolean isSelect() {
		return isSelected;
	}

	public void setSelect(boolean select) {
		isSelected = select;
	}
}
