/*
 * Event naming a page by an int tag; the one-argument constructor leaves mArguments null, so
 * subscribers must handle a page with no arguments.
 */
package com.obteren.android.phone.obj.event;

import android.os.Bundle;

import com.obteren.android.phone.framework.event.BaseEvent;

/**
 * 个人中心页切换，mTag为要显示的页面，mArguments为其参数
 */
public class EventCommunal extends BaseEvent {
	public int mTag;
	public Bundle mArguments;

	public EventCommunal(int pTag) {
		mTag = pTag;
	}

	public EventCommunal(int pTag, Bundle pArguments) {
		mTag = pTag;
		mArguments = pArguments;
	}
}
