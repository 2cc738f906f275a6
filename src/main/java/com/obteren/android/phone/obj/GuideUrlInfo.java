/*
 * One guide entry: image url, title, type and a numeric id.
 */
package com.obteren.android.phone.obj;

/**
 * 引导
 *
 */
public class GuideUrlInfo extends BsAppInfo {
	public String imgurl;
	public String title;
	public String type;
	public int nid;
}
