/*
 * Adapter for download lists in two modes chosen at construction: type 1 lists running or paused
 * downloads with a toggle and a delete button, and any other type lists finished files with a
 * delete button. Rows share one layout, and getView wraps it in a fresh holder on each call. It
 * wires the buttons to the DownloadManager singleton, keyed by videoId and url. The edit flag is
 * passed to each holder when its row is drawn.
 */
package com.obteren.android.phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obteren.android.phone.R;
import com.obteren.android.phone.manager.DownloadManager;
import com.obteren.android.phone.obj.DowldFileInfo;
import com.obteren.android.phone.view.DowldCompltVHolder;
import com.obteren.android.phone.view.DowldIngVHolder;

import java.util.ArrayList;
import java.util.List;

public class DowldIngAdp extends BaseAdapter {
	private List<DowldFileInfo> mArrData;
	private Context mContext;
	private int mType;
	private boolean isModeEdit;
	private DowldFileInfo currentInfo;

	public DowldIngAdp(Context pContext, int pType) {
		mContext = pContext;
		mArrData = new ArrayList<DowldFileInfo>();
		mType = pType;
	}

	private void showDialog(DowldFileInfo pInfo) {
		currentInfo = pInfo;
	}

	public void setDate(List<DowldFileInfo> pData) {
		// The list is stored as given, and this method does not call notifyDataSetChanged, so
		// callers must do that themselves.
		mArrData = pData;
	}

	public void setModeEdit(boolean isModeEdit) {
		this.isModeEdit = isModeEdit;
	}

	@Override
	public int getCount() {
		return mArrData.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.download_ing_list_item, null);
		}

		final DowldFileInfo tInfo = mArrData.get(position);
		// The tag is the item's url and is replaced on every bind, so a recycled row always
		// carries the url of the item it currently shows.
		convertView.setTag(tInfo.url);

		// 类型1为下载中列表，其余为已完成列表
		if (mType == 1) {
			final DowldIngVHolder tHolder = new DowldIngVHolder(convertView);
			tHolder.setDate(tInfo, isModeEdit);
			tHolder.mBtnToggle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The action depends on the manager's state maps. A videoId in the downloading
					// map is paused and the button shows 继续. One in the pausing map is resumed.
					// One in neither map is started from its url, file name and ep. In both of
					// these last two cases the button shows 暂停.
					if (DownloadManager.getInstance().mArrDownloading
							.containsKey(tInfo.videoId)) {
						DownloadManager.getInstance().pauseTask(tInfo.videoId,
								tInfo.url);
						tHolder.mBtnToggle.setText("继续");
					} else if (DownloadManager.getInstance().mArrPausing
							.containsKey(tInfo.videoId)) {
						DownloadManager.getInstance().continueTask(
								tInfo.videoId);
						tHolder.mBtnToggle.setText("暂停");
					} else {
						DownloadManager.getInstance().startTask(mContext,
								tInfo.url, tInfo.fileName, tInfo.videoId,
								tInfo.ep, null);
						tHolder.mBtnToggle.setText("暂停");
					}

				}
			});
			tHolder.mImgDel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialog(tInfo);
				}
			});
		} else {
			DowldCompltVHolder tHolder = new DowldCompltVHolder(convertView);
			tHolder.setDate(tInfo, isModeEdit);
			tHolder.mImgDel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DownloadManager.getInstance().deleteTask(tInfo.videoId,
							tInfo.url, tInfo.filePath);
				}
			});
		}

		return convertView;
	}
}
