/*
 * Scales sizes designed for a 720x1280 reference screen to the current display. A lazily created
 * single instance keeps the ratios taken from the first context passed in; the size methods
 * multiply by the width ratio, so heights grow with width and proportions hold.
 */
package com.obteren.android.phone.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 尺寸、图片大小、文字大小 设置
*
 */
public class UtilFit {
    /** 基准宽度 */
    private int mBaseWidth;

    /** 当前屏幕宽度 */
    private int mCurrentWidth;

    /** 基准高度 */
    private int mBaseHeight;

    /** 当前屏幕高度 */
    private int mCurrentHeight;

    /** 高度和宽度的缩放比例 */
    private float mScaleHeight, mScaleWidth;

    private static UtilFit mInstance = null;

    private UtilFit(Context pContext) {
        // Default reference is 720 by 1280 pixels.
        this(pContext, 720, 1280);
    }

    private UtilFit(Context pContext, int pBaseWidth, int pBaseHeight) {
        mBaseHeight = pBaseHeight;
        mBaseWidth = pBaseWidth;

        // 获取当前屏幕的宽高
        DisplayMetrics mDis = pContext.getResources().getDisplayMetrics();
        mCurrentHeight = mDis.heightPixels;
        mCurrentWidth = mDis.widthPixels;

        mScaleHeight = 1.0f * mCurrentHeight / mBaseHeight;
        // Example: on a 1080-pixel-wide screen mScaleWidth is 1080 / 720 = 1.5.
        mScaleWidth = 1.0f * mCurrentWidth / mBaseWidth;
    }

    /**
     * 获取对象
     * 
     * @return
     */
    public static synchronized UtilFit getInstance(Context pContext) {
        if (mInstance == null) {
            // Later calls return this instance whatever context they pass, so the ratios stay
            // those of the first screen measured.
            mInstance = new UtilFit(pContext);
        }
        return mInstance;
    }

    /**
     * 设置 TextView 的字体高度自适应宽度
     * 
     * @param pTxt
     */
    public void setTextSize(TextView pTxt) {
        // Multiplies the view's current pixel size, so calling twice on one view scales it twice:
        // at a 1.5 ratio, 20px becomes 30px, then 45px.
        pTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, pTxt.getTextSize()
                * mScaleWidth);
    }

    /**
     * 根据新的宽度和原有的宽度获取新高度
     * 
     * @param pSrcHeight
     * @param pSrcWidth
     * @param pDstWidth
     * @return
     */
    public int getImageHeight(float pSrcHeight, float pSrcWidth, int pDstWidth) {
        // Example: a 600-wide, 300-high source drawn 720 wide gives 0.5 × 720 = 360; a source
        // width of 0 makes the ratio infinite or NaN before rounding.
        float tScale = 1.0f * pSrcHeight / pSrcWidth;
        return Math.round(pDstWidth * tScale);
    }

    /**
     * 获取图片高度
     * 
     * @param pSrcHeight
     * @return
     */
    public int getImageHeight(float pSrcHeight) {
        return Math.round(mScaleWidth * pSrcHeight);
    }

    /**
     * 获取View的高度
     * 
     * @param pSrcHeight
     * @return
     */
    public int getViewHeight(float pSrcHeight) {
        return Math.round(mScaleWidth * pSrcHeight);
    }

    /**
     * 获取View的宽度
     * 
     * @param pSrcWidth
     * @return
     */
    public int getViewWidth(float pSrcWidth) {
        return Math.round(mScaleWidth * pSrcWidth);
    }
}
