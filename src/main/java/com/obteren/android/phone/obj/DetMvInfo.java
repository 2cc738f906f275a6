/*
 * Serializable detail record for one title, holding episode video ids, free-viewing limits,
 * credits, intro and outro skip times and a collect flag, plus a current episode index that
 * defaults to 1 and is read and written through its getter and setter.
 */
package com.obteren.android.phone.obj;

import java.io.Serializable;
import java.util.Arrays;

public class DetMvInfo extends BsAppInfo implements Serializable {
	public long mid;
	public String title, imgurl;
	public int vcounts, charge, free_time, free_vcounts, vall;
	public String free_vcount;
	public String intro;
	public String info;
	/** 电影、电视剧，videos为视频集合。综艺可不用此参数 */
	public long[] videos;
	public String baidu_sid;
	public String sid, tags, daoyan, zhuyan, vip, ticai, year, introduction;
	public long skip_before, skip_after;
	/** 是否已收藏 */
	public boolean collect;
	/** 当前 ep */
	public int currentIndex = 1;

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	@Override
	public String toString() {
		// Prints only a subset of the fields; videos goes through Arrays.toString so the ids print
		// as a list, or as "null" if the array is unset.
		return "DetMvInfo [mid=" + mid + ", title=" + title + ", imgurl="
				+ imgurl + ", vcounts=" + vcounts + ", intro=" + intro
				+ ", info=" + info + ", videos=" + Arrays.toString(videos)
				+ ", baidu_sid=" + baidu_sid + ", sid=" + sid
				+ ", skip_before=" + skip_before + ", skip_after="
				+ skip_after + ", charge=" + charge + ", free_time="
				+ free_time + ", free_vcounts=" + free_vcounts + ", vall="
				+ vall + ", ticai=" + ticai + "]";
	}
}
