/*
 * Scales pixel sizes designed for a 720x1280 base screen to the current display. The constructor
 * reads the display size once and stores the current-to-base ratios. The text, image-height and
 * view helpers multiply their input by the stored width ratio and round. The three-argument image
 * helper ignores the screen and keeps a source aspect ratio instead.
 */
package com.obteren.android.phone.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * fit
 * 
 */
public class UtilFit {

	private int mBaseWidth;
	private int mBaseHeight;

	private int mCurrentWidth;
	private int mCurrentHeight;
	private float mScaleWidth;
	private float mScaleHeight;

	public UtilFit(Context pContext) {
		this(pContext, 720, 1280);
	}
	
	private static UtilFit mInstance;

	/**
	 * Multiplying by 1.0f forces float division, so a 1080-pixel-wide display gives a width ratio
	 * of 1080 / 720 = 1.5 rather than an integer-truncated 1.
	 */
	private UtilFit(Context pContext, int pBaseWidth, int pBaseHeight) {
		mBaseHeight = pBaseHeight;
		mBaseWidth = pBaseWidth;
		DisplayMetrics mDis = pContext.getResources().getDisplayMetrics();
		mCurrentHeight = mDis.heightPixels;
		mCurrentWidth = mDis.widthPixels;
		mScaleHeight = mCurrentHeight * 1.0f / mBaseHeight;
		mScaleWidth = mCurrentWidth * 1.0f / mBaseWidth;
	}

	/**
	 * The current pixel size is read back and rewritten, so each call scales again: two calls at
	 * ratio 1.5 turn 20px into 45px.
	 */
	public void setTextSize(TextView pTxt) {
		pTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, pTxt.getTextSize()
				* mScaleWidth);
	}

	/**
	 * Keeps the source aspect ratio: a 400-high, 600-wide source at width 300 gives 300 * 0.667,
	 * rounded to 200.
	 */
	public int getImageHeight(float pSrcHeight, float pSrcWidth, int pDstWidth) {
		float tScale = 1.0f * pSrcHeight / pSrcWidth;
		return Math.round(pDstWidth * tScale);
	}

	public int getImageHeight(float pSrcHeight) {
		return Math.round(mScaleWidth * pSrcHeight);
	}

	public int getViewHeight(float pSrcHeight) {
		return Math.round(mScaleWidth * pSrcHeight);
	}

	public int getViewWidth(float pSrcWidth) {
		return Math.round(mScaleWidth * pSrcWidth);
	}

}
