/*
 * Turns the system's close-dialogs broadcast into Home key callbacks: between startWatch and
 * stopWatch the receiver reads the "reason" extra and calls onHomePressed for "homekey" or
 * onHomeLongPressed for "recentapps".
 */
package com.obteren.android.phone.tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听Home键：系统关闭对话框的广播带reason，homekey为短按，recentapps为长按
 */
public class HomeListener {

	public interface OnHomePressedListener {
		void onHomePressed();

		void onHomeLongPressed();
	}

	private Context mContext;
	private OnHomePressedListener mListener;

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context pContext, Intent pIntent) {
			String tReason = pIntent.getStringExtra("reason");
			// Broadcasts without a reason, or received before a listener is set, are dropped;
			// other reasons are ignored.
			if (mListener == null || tReason == null) {
				return;
			}
			if (tReason.equals("homekey")) {
				mListener.onHomePressed();
			} else if (tReason.equals("recentapps")) {
				mListener.onHomeLongPressed();
			}
		}
	};

	public HomeListener(Context pContext) {
		mContext = pContext;
	}

	public void setOnHomePressedListener(OnHomePressedListener pListener) {
		mListener = pListener;
	}

	public void startWatch() {
		mContext.registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	public void stopWatch() {
		// Must follow startWatch, since unregistering a receiver that is not registered throws
		// IllegalArgumentException.
		mContext.unregisterReceiver(mReceiver);
	}
}
