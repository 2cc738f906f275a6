/*
 * Same shape as HmNewInfo, but typed against the List interface.
 */
package com.obteren.android.phone.obj;

import java.util.List;

/**
 * 最近热播
 * 
 * 
 */
public class HmNewItemInfo extends BsAppInfo {
	public List<MvLisItemInfo> source;
}
