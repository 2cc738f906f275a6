/*
 * Static facade with no state of its own: register, unregister and post each forward their
 * argument unchanged to the framework EventBus.
 */
package com.obteren.android.phone.obj.event;

/**
 * 旧版的事件总线，交给框架的EventBus处理
 */
public class EventBus {

	public static void register(Object pSubscriber) {
		com.obteren.android.phone.framework.event.EventBus.register(pSubscriber);
	}

	public static void unregister(Object pSubscriber) {
		com.obteren.android.phone.framework.event.EventBus.unregister(pSubscriber);
	}

	public static void post(Object pEvent) {
		com.obteren.android.phone.framework.event.EventBus.post(pEvent);
	}
}
