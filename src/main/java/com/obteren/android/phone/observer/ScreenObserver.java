/*
 * Forwards screen-on and screen-off broadcasts to one listener through a receiver registered at
 * runtime; requestScreenStateUpdate must be called before stopScreenStateUpdate.
 */
package com.obteren.android.phone.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听屏幕点亮和关闭
 */
public class ScreenObserver {

	public interface ScreenStateListener {
		void onScreenOn();

		void onScreenOff();
	}

	private Context mContext;
	private ScreenStateListener mListener;

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context pContext, Intent pIntent) {
			// Other actions cannot arrive, because the filter holds only these two.
			if (Intent.ACTION_SCREEN_ON.equals(pIntent.getAction())) {
				mListener.onScreenOn();
			} else if (Intent.ACTION_SCREEN_OFF.equals(pIntent.getAction())) {
				mListener.onScreenOff();
			}
		}
	};

	public ScreenObserver(Context pContext) {
		mContext = pContext;
	}

	public void requestScreenStateUpdate(ScreenStateListener pListener) {
		mListener = pListener;
		IntentFilter tFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		tFilter.addAction(Intent.ACTION_SCREEN_OFF);
		mContext.registerReceiver(mReceiver, tFilter);
	}

	/**
	 * unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
	 * call this once per successful request.
	 */
	public void stopScreenStateUpdate() {
		mContext.unregisterReceiver(mReceiver);
	}
}
