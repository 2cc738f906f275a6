/*
 * Minimal play target: movie id, title, image url and episode count.
 */
package com.obteren.android.phone.obj;

public class PlayInfo {
	public long mid;
	public String title, imgurl;
	public int vcounts;
}
