package com.obteren.android.phone.tool;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

/**
 * ClassName: ImageLoderInit 图片缓存初始化类
 * 
 */
public class ImageLoderInit {

	private Context mContext;

	public ImageLoderInit(Context pContext) {
		mContext = pContext;
		
	}

	/**
	 * Method Name:initImageloader
	 * 
	 * @Description: 初始化图片缓存信息
	 */
	public void initImageloader() {

		// The disc cache is unlimited in size, rooted at the app's cache directory, with a file count of
		// 60.
		ImageLoaderConfiguration config;
		// Loader threads run at priority 3 (NORM_PRIORITY 5 minus 2). LIFO order loads the most
		// recently requested images first.
		config = new ImageLoaderConfiguration.Builder(mContext)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				// 线程优先级
				.denyCacheImageMultipleSizesInMemory()// 不允许内存多尺寸图片缓存
				.discCacheFileNameGenerator(new FileNameGenerator() {
					@Override
					public String generate(String arg0) {
						return null;
					}
					
				})
				.discCache(new UnlimitedDiscCache(StorageUtils.getCacheDirectory(mContext)))
				.discCacheFileCount(60)
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
		
		
	}

}
