/*
 * Event carrying one DowPrgInfo download-progress object, stored as given.
 */
package com.obteren.android.phone.obj.event;

import com.obteren.android.phone.framework.event.BaseEvent;
import com.obteren.android.phone.obj.DowPrgInfo;

/**
 * 下载进度的消息
 */
public class EventDowldPg extends BaseEvent {
	public DowPrgInfo mPgInfo;

	public EventDowldPg(DowPrgInfo pPgInfo) {
		mPgInfo = pPgInfo;
	}
}
