/*
 * One watch-history entry with public data fields; only the delete flag, used while editing the
 * list, sits behind accessors and defaults to false.
 */
package com.obteren.android.phone.obj;

/**
 * 一条观看记录
 */
public class MReturnHistory extends BsInfo {

	public long mid;
	public String title;
	public String imgurl;
	/** 看到的集数 */
	public int vid;
	/** 看到的位置，毫秒 */
	public long history_time;
	/** 观看的时间，毫秒 */
	public long time;
	/** 编辑时是否选中删除 */
	private boolean delete;

	public boolean isDelete() {
		return delete;
	}

	public void setDelete(boolean delete) {
		this.delete = delete;
	}
}
