/*
 * One episode entry in a list, with title, selection flag and video id.
 */
package com.obteren.android.phone.obj;

public class DetLisEpisodeInfo extends BsInfo {
	public String title;
	public boolean isSelected;
	public long videoId;
}
