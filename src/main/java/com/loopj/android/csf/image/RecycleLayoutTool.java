/*
 * Walks a view tree depth-first and clears the drawable of each ImageView it finds. With the flag
 * set, it also recycles a bitmap, but only one that a SmartImageView loaded itself.
 */
package com.loopj.android.csf.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Collection;

/**
 * 释放布局里图片控件的图片：取下图片；isRecycleBitmap为true时，SmartImageView自己取到的Bitmap同时回收
 * （资源图片是共用的，不回收）
 */
public class RecycleLayoutTool {

	private boolean isRecycleBitmap;

	public RecycleLayoutTool(boolean isRecycleBitmap) {
		this.isRecycleBitmap = isRecycleBitmap;
	}

	/** 释放pView及其所有子控件的图片 */
	public void recycle(View pView) {
		// Views that are neither ImageViews nor ViewGroups are left alone.
		if (pView instanceof ImageView) {
			recycleImageViewBitMap((ImageView) pView);
		} else if (pView instanceof ViewGroup) {
			ViewGroup tGroup = (ViewGroup) pView;
			for (int i = 0; i < tGroup.getChildCount(); i++) {
				recycle(tGroup.getChildAt(i));
			}
		}
	}

	public void recycle(Collection<? extends View> pViews) {
		for (View tView : pViews) {
			recycle(tView);
		}
	}

	public void recycleImageViewBitMap(ImageView pView) {
		if (pView == null) {
			return;
		}
		// The drawable is read before it is cleared so that its bitmap can still be checked
		// afterwards.
		Drawable tDrawable = pView.getDrawable();
		pView.setImageDrawable(null);
		if (isRecycleBitmap && pView instanceof SmartImageView && tDrawable instanceof BitmapDrawable) {
			Bitmap tBitmap = ((BitmapDrawable) tDrawable).getBitmap();
			// The identity check skips bitmaps set on the view by other means, and isRecycled
			// guards against recycling twice.
			if (tBitmap == ((SmartImageView) pView).mLoadedBitmap && !tBitmap.isRecycled()) {
				tBitmap.recycle();
			}
		}
	}
}
