/*
 * Shows the unfinished downloads read from DaoDownload and keeps the list current in three ways. A
 * Handler reloads it every 30 seconds, EventBus deletion and completion events reload it, and
 * progress events update a single row in place. EventBus registration follows onResume and onStop,
 * and switchMode applies the host activity's edit state to the adapter.
 */
package com.obteren.android.phone.bin.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.InjectView;

import com.obteren.android.phone.Dao.DaoDownload;
import com.obteren.android.phone.MainActivity;
import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.download.info.InfoDownProgress;
import com.obteren.android.phone.bin.download.info.InfoDownloadFile;
import com.obteren.android.phone.bin.download.view.DowningViewHolder;
import com.obteren.android.phone.bin.download.view.DownloadIngAdapter;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.framework.logging.Log;
import com.obteren.android.phone.share.event.EventDownloadComplete;
import com.obteren.android.phone.share.event.EventDownloadDel;
import com.obteren.android.phone.share.event.EventDownloadProgress;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 正在下载的页面
 * 
 */
public class DownloadIngFragment extends BaseFragment {

	@InjectView(R.id.download_ing_lst)
	ListView mLst;

	private static final String mPage = "DownloadIngFragment";

	private DownloadIngAdapter mAdp;

	private DaoDownload mDao;

	private List<InfoDownloadFile> mArrData;

	/**
	 * Each message reloads the list and schedules the next one 30000 ms later, so a single pending
	 * message 0 keeps the loop alive until removeMessages clears it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			loadData();
			mHandler.sendEmptyMessageDelayed(0, 30000L);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState, R.layout.download_ing);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Any exception from registering is ignored, so a failed registration does not stop
		// onResume.
		try {
			EventBus.register(this);
		} catch (Exception e) {
		}

		// 避免多次onResume后叠加多个刷新循环
		mHandler.removeMessages(0);
		mHandler.sendEmptyMessageDelayed(0, 30000L);
		// Assumes the host is MainActivity; the cast fails with any other activity.
		switchMode(((MainActivity) getActivity()).isEditing);
		MobclickAgent.onPageStart(mPage);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPage);
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.i("DownloadIngFragment onStop ");

		try {
			EventBus.unregister(this);
		} catch (Exception e) {
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.i("DownloadIngFragment setUserVisibleHint " + isVisibleToUser);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the refresh loop, so the Handler no longer calls loadData after destruction.
		mHandler.removeMessages(0);
	}

	@Override
	public void initViewProperty() {
		mAdp = new DownloadIngAdapter(getActivity(), 1);
		mLst.setAdapter(mAdp);
	}

	@Override
	public void initData() {
		mDao = new DaoDownload(getActivity());
		loadData();
	}

	public void onEventMainThread(EventDownloadProgress pData) {
		InfoDownProgress pInfo = pData.infoProgress;
		// Finds the row whose tag equals the download URL and updates only its progress, without
		// reloading the whole list.
		DowningViewHolder tHolder = new DowningViewHolder(mLst.findViewWithTag(pInfo.url));
		tHolder.setDate(pInfo.completeSize, pInfo.fileSize);
	}

	public void onEventMainThread(EventDownloadDel pData) {
		loadData();
	}

	public void onEventMainThread(EventDownloadComplete pData) {
		loadData();
	}

	/**
	 * Does nothing until initViewProperty has created the adapter.
	 */
	public void switchMode(boolean isModeEdit) {
		if (mAdp != null) {
			mAdp.setModeEdit(isModeEdit);
			mAdp.notifyDataSetChanged();
		}
	}

	private class TimerThread implements Runnable {

		@Override
		public void run() {
			loadData();
		}
	}

	/**
	 * Needs initData to have set mDao and initViewProperty to have set mAdp; replaces the
	 * adapter's data with the DAO's current unfinished tasks.
	 */
	public void loadData() {
		mArrData = mDao.getAllDowningTask();
		mAdp.setDate(mArrData);
		mAdp.notifyDataSetChanged();
	}

}
