package com.obteren.android.phone.share.event;

import com.obteren.android.phone.framework.event.BaseEvent;

/**
 * 下载删除的消息
 * 
 * 
 */
public class EventDownloadDel extends BaseEvent {

}
