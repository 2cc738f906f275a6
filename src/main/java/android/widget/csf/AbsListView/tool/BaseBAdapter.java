/*
 * Base adapter that shares one static busy flag and requires subclasses to report a real data
 * count.
 */
package android.widget.csf.AbsListView.tool;

import android.widget.BaseAdapter;

public abstract class BaseBAdapter extends BaseAdapter{
	/**
	 * 用于判断ListView是否处于滑动状态
	 */
	public static boolean busy = false;
	
	/**
	 * 取得数据的实际数量
	 */
	public abstract int getRealCount();
}
