/*
 * Binds MvBsInfo entries to SpclItemV rows and stores each row view in its entry's obj field, so
 * the entry can find its view later. When Globals.ForbidScrollLoading is set, the constructor
 * installs an OnScrolListener around lis, which rebinds the visible entries through those stored
 * views. setData replaces the list without notifying, so the caller must call notifyDataSetChanged
 * afterwards.
 */
package com.obteren.android.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.csf.AbsListView.tool.BaseBAdapter;
import android.widget.csf.AbsListView.tool.OnLoadDataListener;
import android.widget.csf.AbsListView.tool.OnScrolListener;

import com.obteren.android.phone.Globals;
import com.obteren.android.phone.obj.MvBsInfo;
import com.obteren.android.phone.view.SpclItemV;

import java.util.ArrayList;

public class SpclLisVAdp extends BaseBAdapter {
	private ArrayList<MvBsInfo> mVidLisInfo = new ArrayList<MvBsInfo>();
	private Context mContext;

	public SpclLisVAdp(Context ctx, ListView pLv) {
		this.mContext = ctx;
		if (Globals.ForbidScrollLoading) {
			pLv.setOnScrollListener(new OnScrolListener(lis));
		}
	}
	OnLoadDataListener lis = new OnLoadDataListener() {
		@Override
		public void loadData(AbsListView view, int fvisbleindex,int visblecount) {
			 // Rebinds positions fvisbleindex through visblecount inclusive and stops at the first
			 // null entry; for example, 3 and 5 rebind positions 3, 4 and 5. Each entry's obj must
			 // already hold a SpclItemV set by getView.
			 for (int i = fvisbleindex; i <= visblecount; i++) {
				 MvBsInfo itemInfo = (MvBsInfo) view.getItemAtPosition(i);
				 if(itemInfo ==null){
					 break;
				 }
				 ((SpclItemV)itemInfo.obj).setData(itemInfo);
			}
		}
	};
	public void setData(ArrayList<MvBsInfo> pVidLisInfo) {
		this.mVidLisInfo = pVidLisInfo;
	}

	@Override
	public int getCount() {
		return mVidLisInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mVidLisInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MvBsInfo itemInfo = mVidLisInfo.get(position);
		
		return getView(position, convertView, itemInfo);

	}
	
	/**
	 * Reuses or creates the item view and binds the item to it; the item keeps a reference to its view.
	 **/
	private View getView(int position, View convertView, MvBsInfo itemInfo) {
		boolean newBl = false;
		SpclItemV mItemView;
		if (itemInfo == null) {
			mItemView = null;
		} else {
			if (convertView == null) {
				newBl = true;
			}
			if (newBl) {
				mItemView = new SpclItemV(mContext);
			} else {
				mItemView = (SpclItemV) convertView;
			}
			// Storing the view on the entry is what lets lis rebind it later; a recycled view is
			// reassigned to its new entry here.
			itemInfo.obj = mItemView;
			mItemView.setData(itemInfo);
		}
		return mItemView;

	}

	@Override
	public int getRealCount() {
		return mVidLisInfo.size();
	}
}
