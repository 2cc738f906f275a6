/*
 * A single filter option, identified by its key and shown by its name.
 */
package com.obteren.android.phone.obj;

public class ChanlFiltConfigItemInfo extends BsAppInfo {
	public String key;
	public String name;
}
