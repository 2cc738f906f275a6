/*
 * Row type for the user_history table, mapped through the afinal @Table annotation, holding one
 * viewed item with its title, image, counts, skip offsets, charge fields and a current index.
 * Values enter through the full constructor or through setters on an empty instance, and leave
 * through the getters or toString.
 */
package com.obteren.android.phone.news.mine.entity;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "user_history")
public class History {

	/**
	 * Row key; the full constructor leaves it at 0, so only setId sets it.
	 */
	private int id;

	private long mid;

	/**
	 * Built by the full constructor this holds commas as separators, but setTicai stores its
	 * argument unchanged.
	 */
	private String ticai;

	private String title;

	private long recordTime;

	private long saveTime;

	private String imgurl;

	private int vcounts;

	private String intro;

	private String info;

	private String videos;

	private String baidu_sid;

	private String sid;

	/**
	 * skip_before and skip_after are plain longs copied as given; nothing here checks their range
	 * or sign.
	 */
	private long skip_before;

	private long skip_after;

	private int charge;

	private int free_time;

	private int free_vcounts;

	private int vall;

	private String name;

	private long movieId;

	private int currentIndex;

	/**
	 * Empty instance whose fields all start at Java defaults (0 or null) until the setters fill
	 * them.
	 */
	public History() {

	}

	/**
	 * Copies every argument into its field except id, which stays 0. ticai must not be null, since
	 * replace is called on it and would throw NullPointerException.
	 */
	public History(long mid, String ticai, String title, long recordTime, long saveTime, String imgurl, int vcounts,
			String intro, String info, String videos, String baidu_sid, String sid, long skip_before, long skip_after,
			int charge, int free_time, int free_vcounts, int vall, String name, long movieId, int currentIndex) {
		super();
		this.mid = mid;
		// Each '|' becomes ',', so "drama|comedy" is stored as "drama,comedy"; text without '|' is
		// kept as is.
		this.ticai = ticai.replace("|", ",");
		this.title = title;
		this.recordTime = recordTime;
		this.saveTime = saveTime;
		this.imgurl = imgurl;
		this.vcounts = vcounts;
		this.intro = intro;
		this.info = info;
		this.videos = videos;
		this.baidu_sid = baidu_sid;
		this.sid = sid;
		this.skip_before = skip_before;
		this.skip_after = skip_after;
		this.charge = charge;
		this.free_time = free_time;
		this.free_vcounts = free_vcounts;
		this.vall = vall;
		this.name = name;
		this.movieId = movieId;
		this.currentIndex = currentIndex;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getMid() {
		return mid;
	}

	public void setMid(long mid) {
		this.mid = mid;
	}

	public String getTicai() {
		return ticai;
	}

	/**
	 * Stores the value exactly as passed, with no '|' replacement, unlike the full constructor.
	 */
	public void setTicai(String ticai) {
		this.ticai = ticai;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(long recordTime) {
		this.recordTime = recordTime;
	}

	public long getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(long saveTime) {
		this.saveTime = saveTime;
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

	public String getVideos() {
		return videos;
	}

	public void setVideos(String videos) {
		this.videos = videos;
	}

	public String getBaidu_sid() {
		return baidu_sid;
	}

	public void setBaidu_sid(String baidu_sid) {
		this.baidu_sid = baidu_sid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public long getSkip_before() {
		return skip_before;
	}

	public void setSkip_before(long skip_before) {
		this.skip_before = skip_before;
	}

	public long getSkip_after() {
		return skip_after;
	}

	public void setSkip_after(long skip_after) {
		this.skip_after = skip_after;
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

	public int getFree_vcounts() {
		return free_vcounts;
	}

	public void setFree_vcounts(int free_vcounts) {
		this.free_vcounts = free_vcounts;
	}

	public int getVall() {
		return vall;
	}

	public void setVall(int vall) {
		this.vall = vall;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getMovieId() {
		return movieId;
	}

	public void setMovieId(long movieId) {
		this.movieId = movieId;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	/**
	 * Lists every field, id included, in declaration order; null strings appear as "null".
	 */
	@Override
	public String toString() {
		return "History [id=" + id + ", mid=" + mid + ", ticai=" + ticai + ", title=" + title + ", recordTime="
				+ recordTime + ", saveTime=" + saveTime + ", imgurl=" + imgurl + ", vcounts=" + vcounts + ", intro="
				+ intro + ", info=" + info + ", videos=" + videos + ", baidu_sid=" + baidu_sid + ", sid=" + sid
				+ ", skip_before=" + skip_before + ", skip_after=" + skip_after + ", charge=" + charge + ", free_time="
				+ free_time + ", free_vcounts=" + free_vcounts + ", vall=" + vall + ", name=" + name + ", movieId="
				+ movieId + ", currentIndex=" + currentIndex + "]";
	}

}
