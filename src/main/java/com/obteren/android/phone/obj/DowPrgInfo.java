/*
 * Progress snapshot for one download url: completed size, file size and speed.
 */
package com.obteren.android.phone.obj;

public class DowPrgInfo {
	public long completeSize;
	public long fileSize;
	public long speed;
	public String url;
}
