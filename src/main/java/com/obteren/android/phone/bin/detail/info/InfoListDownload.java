/*
 * Data holder for one downloadable video: its display name, parent title, list position, selection
 * flag, an InfoBaidu record and its video id.
 */
package com.obteren.android.phone.bin.detail.info;

import com.obteren.android.phone.framework.data.BaseInfo;
import com.obteren.android.phone.share.info.InfoBaidu;

public class InfoListDownload extends BaseInfo {
	public String name;		//视频显示名称
	public String title;	//视频所属大标题
	public int position;
	public boolean isSelected;	//是否处于选中界面
	public InfoBaidu infoBaidu;
	public long videoId;
}
