/*
 * Response holding a list of movie item lists in source.
 */
package com.obteren.android.phone.obj;

import java.util.ArrayList;

/**
 * 最近热播
 * 
 * 
 */
public class HmNewInfo extends BsAppInfo {
	public ArrayList<MvLisItemInfo> source;
}
