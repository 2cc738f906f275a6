/*
 * Shows search-history entries as SearchHstListV rows. The click listener passed to the
 * constructor goes to each newly created row, and recycled rows keep the one they were built with.
 * Data arrives only through updateAdapter, which ignores null and then notifies the list view.
 */
package com.obteren.android.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.csf.AbsListView.tool.BaseBAdapter;

import com.obteren.android.phone.obj.MvBsInfo;
import com.obteren.android.phone.observer.OnClickLis;
import com.obteren.android.phone.view.SearchHstListV;

import java.util.ArrayList;

public class SearchHstLstVAdp extends BaseBAdapter {
	/**
	 * Starts null and is set only by updateAdapter with a non-null list, so that call must come
	 * before the list view asks for a count or an item.
	 */
	private ArrayList<MvBsInfo> mData;
	private Context mContext;
	private OnClickLis mUiOnClick;

	public SearchHstLstVAdp(Context pContext, OnClickLis pUiOnClick) {
		this.mContext = pContext;
		this.mUiOnClick = pUiOnClick;
	}

	private void setData(ArrayList<MvBsInfo> pData) {
		if (pData != null) {
			this.mData = pData;
		}
	}

	public void updateAdapter(ArrayList<MvBsInfo> pData) {
		setData(pData);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchHstListV mItemListV;
		if (convertView == null) {
			mItemListV = new SearchHstListV(mContext, mUiOnClick);
		} else {
			mItemListV = (SearchHstListV) convertView;
		}
		mItemListV.setData(mData.get(position));
		return mItemListV;
	}

	@Override
	public int getRealCount() {
		return mData.size();
	}

}
