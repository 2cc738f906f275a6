/*
 * Home list adapter over the shared static list HomeDataNew.mArrData2. A row with tid 46 becomes a
 * top poster, and any other row becomes a two-cell row with a title. Each returned row is tagged
 * with its tid so that recycling can tell the two kinds apart. When Globals.ForbidScrollLoading is
 * set, a scroll listener calls loadData over the visible positions to fill their rows, and onPause
 * and onResume are passed on to the newest top poster.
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
import com.obteren.android.phone.R;
import com.obteren.android.phone.data.HomeDataNew;
import com.obteren.android.phone.obj.HmLisItem2RowInfo;
import com.obteren.android.phone.obj.HmMvH2Info;
import com.obteren.android.phone.view.HmTopPostV;
import com.obteren.android.phone.view.PostItemRw2ClTitleV;

public class HmLisVAdp extends BaseBAdapter {
	private Context mContext;

	/**
	 * Holds the most recently built top poster of this adapter, so onPause and onResume reach it.
	 */
	private HmTopPostV mTopView;

	public HmLisVAdp(Context ctx, ListView pLv) {
		mContext = ctx;
		if (Globals.ForbidScrollLoading) {
			pLv.setOnScrollListener(new OnScrolListener(lis));
		}
	}

	/**
	 * Walks positions from startInt to endInt inclusive and stops at the first null item. It calls
	 * setData on views held by the item info itself through getTopView and getTmTitleView, not on
	 * rows built by this adapter.
	 */
	OnLoadDataListener lis = new OnLoadDataListener() {

		@Override
		public void loadData(AbsListView view, int startInt, int endInt) {
			for (int i = startInt; i <= endInt; i++) {
				HmLisItem2RowInfo lis2ItInfo = (HmLisItem2RowInfo) view
						.getItemAtPosition(i);
				if (lis2ItInfo == null) {
					break;
				}
				// tid 46 为顶部海报条目
				if (lis2ItInfo.tid == 46) {
					lis2ItInfo.getTopView().setData(lis2ItInfo.vidLisInfo);
				} else {
					HmMvH2Info tdtlInfo = lis2ItInfo.vidH2Info;
					lis2ItInfo.getTmTitleView().setData(tdtlInfo.info1, 0);
					lis2ItInfo.getTmTitleView().setData(tdtlInfo.info2, 1);
				}
			}
		}
	};

	@Override
	public int getCount() {
		return HomeDataNew.mArrData2.size();
	}

	@Override
	public Object getItem(int position) {
		return HomeDataNew.mArrData2.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		HmLisItem2RowInfo itemInfo = HomeDataNew.mArrData2.get(position);
		if (itemInfo.tid == 46) {
			v = getTopView(position, convertView, itemInfo);
		} else {
			v = getBmView(position, convertView, itemInfo);
		}
		v.setTag(R.id.tag_one, itemInfo.tid);
		return v;
	}

	private View getTopView(int position, View convertView,
			HmLisItem2RowInfo itemInfo) {
		if (itemInfo.vidLisInfo.size() < 0) {
			return null;
		} else {
			// A new top poster is built on every call and convertView is ignored. mTopView is
			// replaced each time, so pause and resume reach only the newest poster.
			mTopView = new HmTopPostV(mContext);
			mTopView.setData(itemInfo.vidLisInfo);
			return mTopView;
		}
	}

	private View getBmView(int position, View convertView,
			HmLisItem2RowInfo itemInfo) {
		PostItemRw2ClTitleV mItemView;
		// With no two-cell info, a blank row is built and no data is bound to it.
		if (itemInfo.vidH2Info == null) {
			mItemView = new PostItemRw2ClTitleV(mContext);
		} else {
			boolean newBl = false;
			if (convertView == null) {
				newBl = true;
			} else if ((Integer) convertView.getTag(R.id.tag_one) == 46) {
				newBl = true;
			}
			if (newBl) {
				mItemView = new PostItemRw2ClTitleV(mContext);
			} else {
				mItemView = (PostItemRw2ClTitleV) convertView;
			}
			HmMvH2Info tdtlInfo = itemInfo.vidH2Info;
			mItemView.setTitle(itemInfo);
			mItemView.setData(tdtlInfo.info1, 0);
			mItemView.setData(tdtlInfo.info2, 1);
		}
		return mItemView;
	}

	public void onPause() {
		if (mTopView != null) {
			mTopView.onPause();
		}
	}

	public void onResume() {
		if (mTopView != null) {
			mTopView.onResume();
		}
	}

	@Override
	public int getRealCount() {
		return HomeDataNew.mArrData2.size();
	}

}
