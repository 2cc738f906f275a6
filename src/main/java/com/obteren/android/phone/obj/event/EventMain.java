/*
 * Event carrying only an int tag that subscribers switch on.
 */
package com.obteren.android.phone.obj.event;

import com.obteren.android.phone.framework.event.BaseEvent;

/**
 * 主页的消息，mTag区分操作
 */
public class EventMain extends BaseEvent {
	public int mTag;

	public EventMain(int pTag) {
		mTag = pTag;
	}
}
