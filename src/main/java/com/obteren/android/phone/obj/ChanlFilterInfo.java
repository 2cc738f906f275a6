/*
 * Response wrapper holding the list of filter groups in data.
 */
package com.obteren.android.phone.obj;

import java.util.ArrayList;

public class ChanlFilterInfo extends BsAppInfo {
	public ArrayList<ChanlFiltConfigInfo> data;
}
