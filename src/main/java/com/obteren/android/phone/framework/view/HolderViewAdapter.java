/*
 * Builds list rows from holder classes chosen by view type. A recycled row is reused only when it
 * is exactly the chosen class; otherwise a new row is built by reflection, and each row is then
 * bound to its item and position. setData alone does not refresh the list; updateData does.
 */
package com.obteren.android.phone.framework.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obteren.android.phone.framework.data.BaseInfo;

import java.util.List;

/**
 * 通用的BaseAdapter，按holderViews中的类型通过反射创建条目view，再绑定数据
 */
public class HolderViewAdapter extends BaseAdapter {

	protected Context mContext;
	private Class<? extends BaseHolderView>[] mHolderViews;
	protected List<? extends BaseInfo> mData;

	public HolderViewAdapter(Context pContext) {
		mContext = pContext;
	}

	public void setHolderViews(Class<? extends BaseHolderView>... pHolderViews) {
		mHolderViews = pHolderViews;
	}

	public void setData(List<? extends BaseInfo> pData) {
		mData = pData;
	}

	public void updateData(List<? extends BaseInfo> pData) {
		setData(pData);
		notifyDataSetChanged();
	}

	public List<? extends BaseInfo> getData() {
		return mData;
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public BaseInfo getItem(int position) {
		return mData != null ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return mHolderViews != null ? mHolderViews.length : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getItemViewType isn't overridden here, so BaseAdapter's default of 0 picks the first
		// class unless a subclass overrides it; setHolderViews must run before the first row is
		// drawn.
		Class<? extends BaseHolderView> tClass = mHolderViews[getItemViewType(position)];
		BaseHolderView tView;
		// Comparing exact classes rather than using instanceof means a recycled row of a subclass
		// is never reused for its parent type.
		if (convertView != null && convertView.getClass() == tClass) {
			tView = (BaseHolderView) convertView;
		} else {
			try {
				// 每个holder类需要一个只有Context参数的公开构造方法
				tView = tClass.getConstructor(Context.class).newInstance(mContext);
			} catch (Exception e) {
				throw new IllegalStateException("can't create " + tClass.getName(), e);
			}
		}
		tView.bindData(getItem(position), position);
		return tView;
	}
}
