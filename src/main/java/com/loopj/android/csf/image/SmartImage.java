package com.loopj.android.csf.image;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Nifty little interface for dealing with potential image sources.  Methods may incur significant 
 * overhead, so they should be called from an asynchronous thread if possible.
 * 
 */
public interface SmartImage {
	
	/**
	 * Attempts to obtain a bitmap from this source of SmartImage.  Clients should
	 * not make assumptions about how long this method may take to complete.  This call may fail
	 * for a number of reasons:
	 * Network temporarily down
	 * Image not available
	 * Bad URL, etc.
	 * 
	 * @param context The context where this call takes place.
	 * @return The obtained bitmap or null if unsuccessful.
	 */
	public abstract Bitmap getBitmap(Context context);

	/**
	 * 获取唯一标识
	 */
	public abstract String getImageKey();
	
	/**
	 * 是否从缓存获取
	 */
	public abstract boolean isFromCache();
}
