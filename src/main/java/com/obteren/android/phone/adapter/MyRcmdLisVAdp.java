/*
 * Supplies MyRcmdItemV rows for a list of MRtnData, reusing a recycled view when one is passed in
 * and rebinding it with setData. updateAdapter swaps in a new list and notifies the list view; a
 * null list is ignored and the previous data stays.
 */
package com.obteren.android.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.csf.AbsListView.tool.BaseBAdapter;

import com.obteren.android.phone.obj.MRtnData;
import com.obteren.android.phone.view.MyRcmdItemV;

import java.util.ArrayList;

public class MyRcmdLisVAdp extends BaseBAdapter {
	private ArrayList<MRtnData> mData = new ArrayList<MRtnData>();
	private Context mContext;

	public MyRcmdLisVAdp(Context ctx,ArrayList<MRtnData> pData) {
		this.mContext = ctx;
		setData(pData);
	}

	private void setData(ArrayList<MRtnData> pData) {
		if (pData != null) {
			this.mData = pData;
		}
	}

	public void updateAdapter(ArrayList<MRtnData> pData) {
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
		MRtnData itemInfo = mData.get(position);
		
		MyRcmdItemV myReclItem;
		// A null entry returns null instead of a row view.
		if (itemInfo == null) {
			myReclItem = null;
		} else {
			if (convertView == null) {
				myReclItem = new MyRcmdItemV(mContext);
			} else {
				myReclItem = (MyRcmdItemV) convertView;
			}
			myReclItem.setData(itemInfo);
		}
		return myReclItem;
	}

	/**
	 * Reports the same size as getCount, the number of entries in mData.
	 */
	@Override
	public int getRealCount() {
		return mData.size();
	}

}
