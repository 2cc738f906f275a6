/*
 * Page of movie entries paired with a title.
 */
package com.obteren.android.phone.obj;

import java.util.ArrayList;

public class MvBsPgInfo extends BsAppInfo {
	public ArrayList<MvBsInfo> data;
	public String title;
}
