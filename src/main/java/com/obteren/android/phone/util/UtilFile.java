/*
 * Resolves the app's working folders and small file helpers. getDir uses the app-specific external
 * files folder, or the internal files folder when that is null, and creates the named subfolder.
 * The picture, download and JSON cache paths all go through it. Space queries measure the volume
 * under the download folder, and saveNetJson and loadNetJson keep one UTF-8 file per key.
 */
package com.obteren.android.phone.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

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
		// StatFs reports the volume holding the download folder, which is internal storage when
		// getDir fell back.
		StatFs tStat = new StatFs(getDirDownload().getPath());
		return tStat.getAvailableBytes();
	}

	/** 外部存储是否可用 */
	public boolean ExistSDCard() {
		// Checks only the mount state, separately from the folder choice in getDir.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** 下载目录所在存储的总字节数 */
	public long getALLAvailSdSize() {
		return new StatFs(getDirDownload().getPath()).getTotalBytes();
	}

	public Bitmap readBitMap(int pResId) {
		BitmapFactory.Options tOptions = new BitmapFactory.Options();
		// RGB_565 stores two bytes per pixel, half of ARGB_8888, and has no alpha.
		tOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream tIn = mContext.getResources().openRawResource(pResId);
		try {
			return BitmapFactory.decodeStream(tIn, null, tOptions);
		} finally {
			// The resource stream is closed even when decoding throws.
			try {
				tIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** 把接口返回的json存到缓存目录，pKey为文件名 */
	public void saveNetJson(String pJson, String pKey) {
		try {
			// An existing file for the key is overwritten; failures are only printed, so callers
			// cannot tell whether it was saved.
			FileOutputStream tOut = new FileOutputStream(new File(getDir("json"), pKey));
			tOut.write(pJson.getBytes("UTF-8"));
			tOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** 读出saveNetJson存的json，没有时返回null */
	public String loadNetJson(String pKey) {
		File tFile = new File(getDir("json"), pKey);
		try {
			DataInputStream tIn = new DataInputStream(new FileInputStream(tFile));
			// The whole file is read into one array sized from its length.
			byte[] tBytes = new byte[(int) tFile.length()];
			tIn.readFully(tBytes);
			tIn.close();
			return new String(tBytes, "UTF-8");
		} catch (IOException e) {
			// A missing file or a read error returns null.
			return null;
		}
	}

	private File getDir(String pName) {
		File tRoot = mContext.getExternalFilesDir(null);
		File tDir = new File(tRoot != null ? tRoot : mContext.getFilesDir(), pName);
		// The mkdirs result is ignored; an existing folder is fine.
		tDir.mkdirs();
		return tDir;
	}
}
