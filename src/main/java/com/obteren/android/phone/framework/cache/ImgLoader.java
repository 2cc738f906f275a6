/*
 * Initializes the library's singleton image loader once with its default configuration, then hands
 * out that singleton and a builder whose display options cache images in memory.
 */
package com.obteren.android.phone.framework.cache;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 图片加载，启动时初始化一次
 */
public class ImgLoader {

	public static void init(Context pContext) {
		// The check skips a second init, so repeated calls at startup do no harm.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(pContext));
		}
	}

	/**
	 * 返回已经初始化好的ImageLoader
	 */
	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	/**
	 * 通用的显示参数
	 */
	public static DisplayImageOptions.Builder getBaseDisplayImageOptionsBuilder() {
		return new DisplayImageOptions.Builder().cacheInMemory();
	}
}
