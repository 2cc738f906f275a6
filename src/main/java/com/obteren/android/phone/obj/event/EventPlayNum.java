/*
 * Event with an int tag plus the current play number in mPalyNum.
 */
package com.obteren.android.phone.obj.event;

import com.obteren.android.phone.framework.event.BaseEvent;

/**
 * 当前播放的集数
 */
public class EventPlayNum extends BaseEvent {
	public int mTag;
	public int mPalyNum;

	public EventPlayNum(int pTag, int pPlayNum) {
		mTag = pTag;
		mPalyNum = pPlayNum;
	}
}
