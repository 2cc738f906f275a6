package android.widget.csf.AbsListView.tool;

import android.widget.AbsListView;

public abstract class OnLoadDataListener {
	/**
	 * 数据集移动时，初始化数据
	 * @param view 列表视图
	 * @param pFirstCdt 需要加载的起始位置
	 * @param pLastCdt 需要加载的结束位置
	 */
	public abstract void loadData(AbsListView view,int pFirstCdt,int pLastCdt);
}
