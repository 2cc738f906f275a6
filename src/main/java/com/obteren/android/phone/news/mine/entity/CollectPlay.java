/*
 * Serializable record of one item: its mid, title, image URL, intro and the four int values
 * vcounts, jumptype, charge and free_time. Being Serializable, it can travel in an Intent extra or
 * a Bundle, and the setters let any field change after construction.
 */
package com.obteren.android.phone.news.mine.entity;

import java.io.Serializable;

/**
 * Serializable value holder. Its only constructor takes every field, so each CollectPlay is built
 * fully populated and there is no no-arg constructor.
 */
public class CollectPlay implements Serializable {
	private int mid;
	private String title;
	private String imgurl;
	private String intro;
	private int vcounts;
	private int jumptype;
	private int charge;
	private int free_time;

	public int getMid() {
		return mid;
	}
	public void setMid(int mid) {
		this.mid = mid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public int getVcounts() {
		return vcounts;
	}
	public void setVcounts(int vcounts) {
		this.vcounts = vcounts;
	}
	public int getJumptype() {
		return jumptype;
	}
	public void setJumptype(int jumptype) {
		this.jumptype = jumptype;
	}
	public int getCharge() {
		return charge;
	}
	public void setCharge(int charge) {
		this.charge = charge;
	}
	public int getFree_time() {
		return free_time;
	}
	public void setFree_time(int free_time) {
		this.free_time = free_time;
	}
	/**
	 * Arguments follow field declaration order and are stored without checks, so null strings stay
	 * null; vcounts, jumptype, charge and free_time are adjacent ints that are easy to pass in the
	 * wrong order.
	 */
	public CollectPlay(int mid, String title, String imgurl, String intro, int vcounts, int jumptype, int charge,
			int free_time) {
		super();
		this.mid = mid;
		this.title = title;
		this.imgurl = imgurl;
		this.intro = intro;
		this.vcounts = vcounts;
		this.jumptype = jumptype;
		this.charge = charge;
		this.free_time = free_time;
	}
}
