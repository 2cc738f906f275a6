/*
 * Holds one download's progress: its URL, total size, downloaded size and speed.
 */
package com.obteren.android.phone.bin.download.info;

public class InfoDownProgress {

    public String url;
    public long fileSize;
    public long completeSize;
    public long speed;
}
