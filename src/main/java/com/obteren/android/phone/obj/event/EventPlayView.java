/*
 * Event with an int tag and at most one payload: each constructor sets either data or mPlay,
 * leaving the other at null or 0.
 */
package com.obteren.android.phone.obj.event;

import com.obteren.android.phone.framework.event.BaseEvent;
import com.obteren.android.phone.obj.DetMvInfo;

/**
 * 播放页的消息：mTag区分操作，data为影片详情，mPlay为播放位置
 */
public class EventPlayView extends BaseEvent {
	public int mTag;
	public DetMvInfo data;
	public long mPlay;

	public EventPlayView(int pTag) {
		mTag = pTag;
	}

	public EventPlayView(int pTag, DetMvInfo pData) {
		mTag = pTag;
		data = pData;
	}

	public EventPlayView(int pTag, long pPlay) {
		mTag = pTag;
		mPlay = pPlay;
	}
}
