/*
 * Data holder for one episode entry: its title, selection flag and video id.
 */
package com.obteren.android.phone.bin.detail.info;

import com.obteren.android.phone.framework.data.BaseInfo;

public class InfoListEpisode extends BaseInfo {

	public String title;
	public boolean isSelected;
	public long videoId;
}
