/*
 * Local record of one file that is downloaded or still downloading, tied to a video id and
 * episode, with its path, size and progress. The state field holds one of the two FILE_STATE
 * constants.
 */
package com.obteren.android.phone.bin.download.info;

import com.obteren.android.phone.framework.data.BaseInfo;

/**
 * 文件本地 info
 */
public class InfoDownloadFile extends BaseInfo {

    public static final int FILE_STATE_UNCOMPLETE = 1;// 未完成
    public static final int FILE_STATE_COMPLETE = 2; // 已完成

    public String fileName;
    public String url;
    public String filePath;
    public long fileSize;
    public long completeSize;
    // FILE_STATE_UNCOMPLETE 或 FILE_STATE_COMPLETE
    public int state;
    public long videoId;
    public int ep;

    public InfoDownloadFile() {
    }

    /**
     * completeSize is not set here, so it starts at 0 until the caller assigns it.
     */
    public InfoDownloadFile(long videoId, String fileName, String url, String filePath, long fileSize, int state, int ep) {
        this.fileName = fileName;
        this.url = url;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.state = state;
        this.videoId = videoId;
        this.ep = ep;
    }


}
