/*
 * Groups int codes for downloads: a task limit of 3, the commands a task can receive, and the
 * states a task can be in.
 */
package com.obteren.android.phone.utils;

public class DownloadUtils {
	public static final int MAX_TASK_SIZE = 3;
	/**
	 * Command codes 1 to 4 overlap numerically with the DownloadState codes, so a stored int does
	 * not say which set it belongs to.
	 */
	public static class DownloadTaskType {
		public static final int TASK_TYPE_START = 1;
		public static final int TASK_TYPE_PAUSE = 2;
		public static final int TASK_TYPE_DELETE = 3;
		public static final int TASK_TYPE_CONTINUE = 4;
	}
	
	public static class DownloadState {
		public static final int STATE_INIT = 1;
		public static final int STATE_DOWNING = 2;
		public static final int STATE_PAUSE = 3;
		public static final int STATE_DELETE = 4;
		public static final int STATE_ERROR = 5;
	}

}
