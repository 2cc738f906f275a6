/*
 * Carries sid, f, ep and rst values plus the allowed constants for f and rst; equals treats two
 * instances as equal when sid, ep and rst match, ignoring f.
 */
package com.obteren.android.phone.share.info;

/**
 * 百度sid 信息
 * 
 */
public class InfoBaidu{
	
	public static final String F_MP4 = "mp4";
	public static final String F_HLS = "hls";
	
	public static final  String RST_NORMAL = "600";
	public static final  String RST_HEIGHT = "900";
	public static final  String RST_SUPER = "1200";
	
	public String sid;

	public String f;

	public int ep;

	public String rst;


	@Override
	public boolean equals(Object o) {
		InfoBaidu tOther = (InfoBaidu)o;
		return this.sid.equals(tOther.sid) 
				&& this.ep==tOther.ep 
				&& this.rst.equals(tOther.rst);
	}
	
}
