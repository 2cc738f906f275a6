package com.obteren.android.phone.share.event;

import com.obteren.android.phone.framework.event.BaseEvent;

/**
 * 下载完成的消息
 * 
 * 
 */
public class EventDownloadComplete extends BaseEvent {
}
