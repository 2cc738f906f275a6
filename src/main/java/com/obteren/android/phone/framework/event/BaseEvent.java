package com.obteren.android.phone.framework.event;

/**
 * 所有事件的基类
 */
public class BaseEvent {
}
