/*
 * Grid adapter over a list of MvBsInfo in which each cell is a PostItemV filled through setData,
 * and recycled cells are reused by casting. updateAdapter replaces the list and redraws;
 * getRealCount gives the same size as getCount.
 */
package com.obteren.android.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.csf.AbsListView.tool.BaseBAdapter;

import com.obteren.android.phone.obj.MvBsInfo;
import com.obteren.android.phone.view.PostItemV;

import java.util.ArrayList;

public class ChanlGridVAdp extends BaseBAdapter {
	private ArrayList<? extends MvBsInfo> mData = new ArrayList<MvBsInfo>();
	private Context mContext;

	public ChanlGridVAdp(Context ctx, ArrayList<? extends MvBsInfo> pData) {
		super();
		mContext = ctx;
		setData(pData);

	}

	private void setData(ArrayList<? extends MvBsInfo> pData) {
		// A null list is ignored, so the adapter keeps its previous list, which starts as the
		// empty list the field is initialised with.
		if (pData != null) {
			mData = pData;
		}
	}

	public void updateAdapter(ArrayList<? extends MvBsInfo> pData) {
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
		PostItemV itemView;
		MvBsInfo itemInfo = mData.get(position);
		if (itemInfo == null) {
			itemView = null;
		} else {
			// Reuse by cast relies on getView creating no cell type other than PostItemV.
			if (convertView == null) {
				itemView = new PostItemV(mContext);
			} else {
				itemView = (PostItemV) convertView;
			}
			itemView.setData(itemInfo);
		}
		return itemView;
	}

	@Override
	public int getRealCount() {
		return mData.size();
	}

}
