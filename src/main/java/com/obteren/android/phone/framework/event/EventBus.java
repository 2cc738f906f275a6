/*
 * Static wrappers that forward register, unregister and post to the library's default bus
 * instance, so all callers share one bus.
 */
package com.obteren.android.phone.framework.event;

/**
 * 事件总线，交给greenrobot的EventBus处理；订阅方法按其约定命名为onEvent、onEventMainThread等
 */
public class EventBus {

	public static void register(Object pSubscriber) {
		de.greenrobot.event.EventBus.getDefault().register(pSubscriber);
	}

	public static void unregister(Object pSubscriber) {
		de.greenrobot.event.EventBus.getDefault().unregister(pSubscriber);
	}

	public static void post(Object pEvent) {
		de.greenrobot.event.EventBus.getDefault().post(pEvent);
	}
}
