/*
 * Download progress fields, identical in shape to DowPrgInfo.
 */
package com.obteren.android.phone.obj;

public class InfoDownProgress {
	public long completeSize;
	public long fileSize;
	public long speed;
	public String url;
}
