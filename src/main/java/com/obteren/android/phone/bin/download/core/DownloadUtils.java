/*
 * Integer constants for a task limit, task states and request types. MAX_TASK_SIZE has the same
 * value as DownloadManager.MAX.
 */
package com.obteren.android.phone.bin.download.core;

public class DownloadUtils {
    public static final int MAX_TASK_SIZE = 3;

    /**
     * State codes run from 1 to 5.
     */
    public static class DownloadState {
        public static final int STATE_INIT = 0x01;
        public static final int STATE_DOWNING = 0x02;
        public static final int STATE_PAUSE = 0x03;
        public static final int STATE_DELETE = 0x04;
        public static final int STATE_ERROR = 0x05;
    }

    public static class DownloadTaskType {
        public static final int TASK_TYPE_START = 0x01;
        public static final int TASK_TYPE_PAUSE = 0x02;
        public static final int TASK_TYPE_DELETE = 0x03;
        public static final int TASK_TYPE_CONTINUE = 0x04;
    }

}
