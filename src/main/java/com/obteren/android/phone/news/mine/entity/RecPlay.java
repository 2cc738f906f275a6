/*
 * Value holder for one recommended item: id, title, image, counts, description and charge fields,
 * set and read through plain accessors, where only the ticai getter changes what it returns.
 */
package com.obteren.android.phone.news.mine.entity;

/**
 * Plain holder with no table mapping and not Serializable. Unlike CollectPlay, free_time here is a
 * long.
 */
public class RecPlay {

	private long mid;
	
	private String title;
	
	private String ticai;
	
	private String imgurl;
	
	private int vcounts;
	
	private int vall;
	
	// video info
	private String intro;
	
	private String info;
	
	private int charge;
	
	private int free_vcounts;
	
	private long free_time;

	public long getMid() {
		return mid;
	}

	public void setMid(long mid) {
		this.mid = mid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Converts on read rather than on write: a stored "a|b" is returned as "a,b" while the field
	 * keeps "a|b". A null ticai throws NullPointerException from contains, so setTicai must first
	 * be given a non-null value.
	 */
	public String getTicai() {
		if (ticai.contains("|")) {
			return ticai.replace("|", ",");
		}
		
		return ticai;
	}

	/**
	 * Stores the raw value; '|' separators are kept until getTicai is called.
	 */
	public void setTicai(String ticai) {
		this.ticai = ticai;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public int getVcounts() {
		return vcounts;
	}

	public void setVcounts(int vcounts) {
		this.vcounts = vcounts;
	}

	public int getVall() {
		return vall;
	}

	public void setVall(int vall) {
		this.vall = vall;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public int getCharge() {
		return charge;
	}

	public void setCharge(int charge) {
		this.charge = charge;
	}

	public int getFree_vcounts() {
		return free_vcounts;
	}

	public void setFree_vcounts(int free_vcounts) {
		this.free_vcounts = free_vcounts;
	}

	public long getFree_time() {
		return free_time;
	}

	public void setFree_time(long free_time) {
		this.free_time = free_time;
	}
	
}
