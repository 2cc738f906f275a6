/*
 * Page of movie entries together with a title and message.
 */
package com.obteren.android.phone.obj;

import java.util.ArrayList;

public class InfoMovieBasePager extends BsAppInfo {

	public ArrayList<MvBsInfo> data;
	public String message;
	public String title;
}
