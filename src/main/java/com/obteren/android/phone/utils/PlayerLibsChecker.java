/*
 * Makes sure the Vitamio player library is initialized before playback and reports the outcome
 * through InitPlayerListener. If the library is not ready, startCheck runs Vitamio.initialize on a
 * background AsyncTask with the raw resource named libarm. On failure it calls itself again while
 * attempts remain. After the last failure it finishes the context as an Activity and calls
 * initFailed. The listener has to be set before startCheck to receive either callback.
 */
package com.obteren.android.phone.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import io.vov.vitamio.Vitamio;

@SuppressLint("HandlerLeak")
public final class PlayerLibsChecker {
	
	/**
	 * Attempt budget, decremented before each background initialization and never reset. Starting
	 * at 4, the attempts leave 3, 2, 1 and then 0, so four tries run before the failure path.
	 */
	private int maxCount = 4;
	
	public PlayerLibsChecker(Context context) {
		this.context = context;
	}
	
	private Context context;
	
	private InitPlayerListener initPlayerListener;
	
	/**
	 * If Vitamio is already initialized, initSuccess fires synchronously on the calling thread,
	 * with no background task.
	 */
	public void startCheck() {
		if (Vitamio.isInitialized(context)) {
			if (initPlayerListener != null) {
				initPlayerListener.initSuccess();
			}
		} else {
			maxCount--;
			new AsyncTask<Object, Object, Boolean>() {

				@Override
				protected Boolean doInBackground(Object... params) {
					// getIdentifier returns 0 when the package has no raw resource named libarm.
					return Vitamio.initialize(
							context,
							context.getResources().getIdentifier("libarm",
									"raw", context.getPackageName()));
				}

				@Override
				protected void onPostExecute(Boolean inited) {
					if (inited) { // initialize successfully
						if (initPlayerListener != null) {
							initPlayerListener.initSuccess();
						}
					} else {
						// A retry re-enters startCheck, which checks isInitialized again first.
						// Once attempts are used up, the context is cast to Activity, so a
						// non-Activity context throws before initFailed is reached.
						if (maxCount > 0) {
							startCheck();
						} else {
							((Activity) context).finish();
							if (initPlayerListener != null) {
								initPlayerListener.initFailed();
							}
						}
					}
				}
			}.execute();
		}
	}
	
	public void setInitPlayerListener(InitPlayerListener initPlayerListener) {
		this.initPlayerListener = initPlayerListener;
	}
	
	public interface InitPlayerListener {
		
		public void initSuccess();
		
		public void initFailed();
	}
}
