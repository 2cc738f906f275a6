/*
 * Download-status callbacks receiving the task, a DowPrgInfo progress object, the finished video's
 * id, or the task together with its error.
 */
package com.obteren.android.phone.observer;

import com.obteren.android.phone.obj.DowPrgInfo;
import com.obteren.android.phone.tool.DownloadTask;

/**
 * 下载任务的状态回调
 */
public interface IDowldLis {

	void preDownload(DownloadTask task);

	void updateProcess(DowPrgInfo pInfo);

	void finishDownload(long pVideoId);

	void errorDownload(DownloadTask task, Throwable error);
}
