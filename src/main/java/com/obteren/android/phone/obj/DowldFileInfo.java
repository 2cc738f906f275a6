/*
 * Record of one downloaded file, linking url, local path and sizes to a video id and episode, with
 * a state of 1 or 2 and a delete-selection flag.
 */
package com.obteren.android.phone.obj;

public class DowldFileInfo extends BsInfo {

	public static final int FILE_STATE_UNCOMPLETE = 1; // 未完成
	public static final int FILE_STATE_COMPLETE = 2; // 已完成

	/** 文件名 */
	public String fileName;
	/** 文件网络地址 */
	public String url;
	/** 文件本地路径 */
	public String filePath;
	/** 文件大小 */
	public long fileSize;
	/** 下载完成的文件大小 */
	public long completeSize;
	/** 状态： 1未完成，2已完成 */
	public int state;
	/** 对应的videoId */
	public long videoId;
	/** 是否删除选中 */
	public boolean isDelete = false;
	/** 第几集 */
	public int ep;
	/** 当前集 */
	public int currntIndex;

	/**
	 * Leaves every field at its default, so state is 0 and matches neither file state constant.
	 */
	public DowldFileInfo() {
	}

	/**
	 * completeSize is not a parameter here and stays 0.
	 */
	public DowldFileInfo(long videoId, String fileName, String url,
						 String filePath, long fileSize, int state, int ep, int currntIndex) {
		super();
		this.fileName = fileName;
		this.url = url;
		this.filePath = filePath;
		this.fileSize = fileSize;
		this.state = state;
		this.videoId = videoId;
		this.ep = ep;
		this.currntIndex = currntIndex;
	}

	public boolean isDelete() {
		return isDelete;
	}

	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}

}
