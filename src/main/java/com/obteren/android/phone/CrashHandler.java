/*
 * Logs each uncaught exception with its thread name and stack trace, then passes it on to the
 * handler that was the default before init installed this shared instance.
 */
package com.obteren.android.phone;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常处理：记录异常后交给系统原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final CrashHandler mInstance = new CrashHandler();
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	public static CrashHandler getInstance() {
		return mInstance;
	}

	public void init(Context pContext) {
		// Without this guard, a second init would store this instance as the earlier handler and
		// call itself without end.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread pThread, Throwable pEx) {
		Log.e("CrashHandler", "uncaught exception in " + pThread.getName(), pEx);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(pThread, pEx);
		}
	}
}
