/*
 * Tracks open activities in a stack: callers push and remove them, and clearActivtyStack pops
 * every entry and finishes each one not already finishing.
 */
package com.obteren.android.phone.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开的页面栈，退出时全部关闭
 */
public class UitlActivity {

	private Stack<Activity> mActivityStack = new Stack<Activity>();

	public void pushActivityToStack(Activity pActivity) {
		mActivityStack.push(pActivity);
	}

	public void removeActivityFromStack(Activity pActivity) {
		// Removes the first equal entry; an activity not in the stack is ignored.
		mActivityStack.remove(pActivity);
	}

	/** 关闭栈中所有页面 */
	public void clearActivtyStack() {
		while (!mActivityStack.isEmpty()) {
			Activity tActivity = mActivityStack.pop();
			if (tActivity != null && !tActivity.isFinishing()) {
				tActivity.finish();
			}
		}
	}
}
