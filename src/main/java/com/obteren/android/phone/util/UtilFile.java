package com.obteren.android.phone.util;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

/**
 * 文件目录工具：图片和下载目录在应用的外部存储目录下，没有外部存储时用内部目录
 */
public class UtilFile {

	private Context mContext;

	public UtilFile(Context pContext) {
		mContext = pContext;
	}

	/** 图片目录 */
	public File getDirPic() {
		return getDir("pic");
	}

	/** 下载目录 */
	public File getDirDownload() {
		return getDir("download");
	}

	/** 下载目录所在存储的可用字节数 */
	public long getAvailableSize() {
		StatFs tStat = new StatFs(getDirDownload().getPath());
		return tStat.getAvailableBytes();
	}

	private File getDir(String pName) {
		File tRoot = mContext.getExternalFilesDir(null);
		File tDir = new File(tRoot != null ? tRoot : mContext.getFilesDir(), pName);
		tDir.mkdirs();
		return tDir;
	}
}
