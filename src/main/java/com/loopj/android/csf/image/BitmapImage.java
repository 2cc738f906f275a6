/*
 * Wraps an already decoded Bitmap as a SmartImage. getBitmap returns it unchanged, with no cache
 * key, and it is never reported as coming from cache.
 */
package com.loopj.android.csf.image;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Very simple SmartImage wrapper around an android Bitmap object.
 * 
 */
public class BitmapImage implements SmartImage {
	private Bitmap bitmap;
	
	public BitmapImage(Bitmap res) {
		this.bitmap = res;
	}
	
	@Override
	public Bitmap getBitmap(Context context) {
		return bitmap;
	}

	@Override
	public String getImageKey() {
		return null;
	}

	@Override
	public boolean isFromCache() {
		return false;
	}
}
