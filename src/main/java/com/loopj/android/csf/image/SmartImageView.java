/*
 * Loads a SmartImage's bitmap on a shared pool of four worker threads and applies the result on
 * the main thread. Each setImage records its image in mImage. When a load finishes, its result is
 * dropped unless that same image is still the latest one set, so a slower, older load cannot
 * overwrite a newer one.
 */
package com.loopj.android.csf.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在线程池里取SmartImage的图片，取到后在主线程显示；只显示最后一次setImage的图片
 */
public class SmartImageView extends ImageView {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
	/**
	 * Bound to the main looper, so posted results touch the view on the UI thread.
	 */
	private static final Handler HANDLER = new Handler(Looper.getMainLooper());

	private SmartImage mImage;
	/** 当前显示的、由本控件取到的图片，RecycleLayoutTool只回收它 */
	Bitmap mLoadedBitmap;

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setImage(SmartImage image) {
		setImage(image, null, null);
	}

	/**
	 * @param fallbackResource 取图失败时显示，为null时保持原样
	 * @param loadingResource 取图时先显示，为null时保持原样
	 */
	public void setImage(final SmartImage image, final Integer fallbackResource, Integer loadingResource) {
		mImage = image;
		if (loadingResource != null) {
			setImageResource(loadingResource);
		}
		final Context tContext = getContext().getApplicationContext();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap tBitmap = image.getBitmap(tContext);
				HANDLER.post(new Runnable() {
					@Override
					public void run() {
						// This compares identity, so setting an equal but distinct SmartImage
						// object still discards this result.
						if (mImage != image) {
							return;
						}
						if (tBitmap != null) {
							setImageBitmap(tBitmap);
							// Set only for bitmaps this view fetched. A fallback image leaves the
							// previous value in place, but RecycleLayoutTool also compares it
							// against the drawable actually shown.
							mLoadedBitmap = tBitmap;
						} else if (fallbackResource != null) {
							setImageResource(fallbackResource);
						}
					}
				});
			}
		});
	}
}
