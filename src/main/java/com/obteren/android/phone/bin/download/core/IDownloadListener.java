/*
 * Callbacks a DownloadTask makes to report its start, progress, finish and failure.
 * DownloadManager implements them to post events and free or refill download slots.
 */
package com.obteren.android.phone.bin.download.core;

import com.obteren.android.phone.bin.download.info.InfoDownProgress;

public interface IDownloadListener {

    /**
     * preDownload
     * 
     * @param task
     */
    public void preDownload(DownloadTask task);

    /**
     * updateProcess
     * 
     * @param pInfo
     */
    public void updateProcess(InfoDownProgress pInfo);

    /**
     * finishDownload
     * 
     */
    public void finishDownload(long pVideoId);

    /**
     * errorDownload
     * 
     * @param error
     */
    public void errorDownload(DownloadTask task, Throwable error);

}
