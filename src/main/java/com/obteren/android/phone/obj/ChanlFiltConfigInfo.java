/*
 * One filter group: a key, a name and its list of option items.
 */
package com.obteren.android.phone.obj;

import java.util.ArrayList;

public class ChanlFiltConfigInfo extends BsAppInfo {
	public String key;
	public String name;
	public ArrayList<ChanlFiltConfigItemInfo> options;
}
