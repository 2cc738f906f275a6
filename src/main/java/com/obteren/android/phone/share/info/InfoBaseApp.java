/*
 * Base for the info types, adding success and failed flags to BaseInfo.
 */
package com.obteren.android.phone.share.info;

import com.obteren.android.phone.framework.data.BaseInfo;

public class InfoBaseApp extends BaseInfo{

	public boolean success;
	public boolean failed;
	
}
