/*
 * Callback receiving the position of the newly selected bottom tab.
 */
package com.obteren.android.phone.observer;

/**
 * 底部标签切换回调
 */
public interface TabsChangLis {

	void tabsChanged(int position);
}
