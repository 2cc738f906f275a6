/*
 * Serializable detail record for one movie: id, title, image, intro and info text, a long array of
 * videos, two sid strings, skip offsets, and charge and free-viewing limits. toString prints every
 * field declared here, using Arrays.toString so the videos array shows its contents rather than an
 * array reference.
 */
package com.obteren.android.phone.share.info;

import java.io.Serializable;
import java.util.Arrays;

public class InfoMovieDetail extends InfoBaseApp implements Serializable{

	public long mid;
	public String title;

	public String imgurl;
	public int vcounts;


	public String intro;
	public String info;
	public long[] videos;
	public String baidu_sid;
	public String sid;

	public long skip_before;
	public long skip_after;
	public int charge;
	public int free_time;
	public int free_vcounts;
	
	public int vall;
	public String ticai;
	
	@Override
	public String toString() {
		return "InfoMovieDetail [mid=" + mid + ", title=" + title
				+ ", imgurl=" + imgurl + ", vcounts=" + vcounts + ", intro="
				+ intro + ", info=" + info + ", videos=" + Arrays.toString(videos)
				+ ", baidu_sid=" + baidu_sid + ", sid=" + sid
				+ ", skip_before=" + skip_before + ", skip_after=" + skip_after
				+ ", charge=" + charge + ", free_time=" + free_time
				+ ", free_vcounts=" + free_vcounts + ", vall=" + vall
				+ ", ticai=" + ticai + "]";
	}

}
