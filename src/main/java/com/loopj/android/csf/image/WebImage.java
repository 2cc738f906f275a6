/*
 * Gets a bitmap either from a cache file named after the URL's hash or by downloading it. It
 * decodes with a power-of-two sample size so the result stays at least width by height. A width or
 * height of 0 turns off downscaling. Only downloaded bytes that decode are written back to the
 * cache.
 */
package com.loopj.android.csf.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片：按url下载并缩到不小于给定的宽高，可以先读、后存应用缓存目录下的文件
 */
public class WebImage implements SmartImage {

	private static final int TIMEOUT = 10000;

	private String url;
	private int width;
	private int height;
	private boolean fromCache;
	private boolean saveCache;

	public WebImage(String url, int width, int height) {
		this(url, width, height, true, true);
	}

	/**
	 * @param fromCache 有缓存文件时从缓存读取
	 * @param saveCache 下载后存入缓存
	 */
	public WebImage(String url, int width, int height, boolean fromCache, boolean saveCache) {
		this.url = url;
		this.width = width;
		this.height = height;
		this.fromCache = fromCache;
		this.saveCache = saveCache;
	}

	public WebImage(String url, boolean fromCache, boolean saveCache) {
		this(url, 0, 0, fromCache, saveCache);
	}

	/**
	 * 在后台线程调用；下载或解码失败时返回null
	 */
	@Override
	public Bitmap getBitmap(Context context) {
		if (url == null) {
			return null;
		}
		File tFile = new File(context.getCacheDir(), "web_image_" + getImageKey());
		try {
			byte[] tData;
			Bitmap tBitmap;
			if (fromCache && tFile.exists()) {
				tData = read(new FileInputStream(tFile));
				tBitmap = decode(tData);
				// A cache file that no longer decodes is deleted so the next call downloads again;
				// this call still returns null.
				if (tBitmap == null) {
					tFile.delete();
				}
			} else {
				HttpURLConnection tConn = (HttpURLConnection) new URL(url).openConnection();
				InputStream tIn = null;
				try {
					tConn.setConnectTimeout(TIMEOUT);
					tConn.setReadTimeout(TIMEOUT);
					tIn = tConn.getInputStream();
					tData = read(tIn);
				} finally {
					if (tIn != null) {
						tIn.close();
					}
					tConn.disconnect();
				}
				tBitmap = decode(tData);
				// Saving only after a successful decode keeps bytes that fail to decode out of the
				// cache.
				if (saveCache && tBitmap != null) {
					FileOutputStream tOut = new FileOutputStream(tFile);
					try {
						tOut.write(tData);
					} finally {
						tOut.close();
					}
				}
			}
			return tBitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/** 按宽高取2的幂缩小采样 */
	private Bitmap decode(byte[] pData) {
		BitmapFactory.Options tOptions = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight, without allocating pixels.
		tOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(pData, 0, pData.length, tOptions);
		int tSample = 1;
		// Example: for a 1600x1200 image and a 300x200 target, halving gives 800x600 and then
		// 400x300, but 200x150 would be too small. So the sample is 4 and the result is about
		// 400x300.
		while (width > 0 && height > 0 && tOptions.outWidth / (tSample * 2) >= width
				&& tOptions.outHeight / (tSample * 2) >= height) {
			tSample *= 2;
		}
		tOptions.inJustDecodeBounds = false;
		tOptions.inSampleSize = tSample;
		return BitmapFactory.decodeByteArray(pData, 0, pData.length, tOptions);
	}

	private static byte[] read(InputStream pIn) throws IOException {
		ByteArrayOutputStream tOut = new ByteArrayOutputStream();
		byte[] tBuf = new byte[8192];
		int tLen;
		while ((tLen = pIn.read(tBuf)) != -1) {
			tOut.write(tBuf, 0, tLen);
		}
		// Closes the stream it is given, including the cache file stream that getBitmap opens
		// without closing.
		pIn.close();
		return tOut.toByteArray();
	}

	/**
	 * url的哈希，作缓存文件名
	 */
	@Override
	public String getImageKey() {
		// String.valueOf turns a null url into the text "null", but getBitmap returns before using
		// the key in that case.
		return Integer.toHexString(String.valueOf(url).hashCode());
	}

	@Override
	public boolean isFromCache() {
		return fromCache;
	}
}
