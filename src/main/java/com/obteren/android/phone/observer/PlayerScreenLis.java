/*
 * Callbacks for switching the player between small and full screen.
 */
package com.obteren.android.phone.observer;

/**
 * 播放器小屏、全屏切换回调
 */
public interface PlayerScreenLis {

	void showSmartSreen();

	void showFullSreen();
}
