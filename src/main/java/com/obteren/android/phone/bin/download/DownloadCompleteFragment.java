/*
 * Lists finished downloads and opens them in DownloadPlayerActivity. initViewProperty sets up the
 * adapter and click handlers, and initData creates the DAO and loads rows. loadData reloads from
 * the DAO whenever a delete or completion event arrives while the fragment is registered. Edit
 * mode comes from the host activity on resume or from switchMode calls by DownloadFragment.
 * mArrData is shared between loadData and the click handler, so list positions map straight into
 * it.
 */
package com.obteren.android.phone.bin.download;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.InjectView;

import com.obteren.android.phone.Dao.DaoDownload;
import com.obteren.android.phone.MainActivity;
import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.download.info.InfoDownloadFile;
import com.obteren.android.phone.bin.download.view.DownloadIngAdapter;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.framework.logging.Log;
import com.obteren.android.phone.share.event.EventDownloadComplete;
import com.obteren.android.phone.share.event.EventDownloadDel;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class DownloadCompleteFragment extends BaseFragment {
	private static final String mPage = "DownloadCompleteFragment";

	@InjectView(R.id.download_ing_lst)
	ListView mLst;
	@InjectView(R.id.playLocalVideoBtn)
	Button localBtn;
	private DownloadIngAdapter mAdp;
	private DaoDownload mDao;
	private List<InfoDownloadFile> mArrData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("DownloadCompleteFragment onCreateView ");
		System.out.println("DownloadCompleteFragment onCreateView ");
		// Reuses the download_ing layout, which supplies both the list and the local play button.
		return super.onCreateView(inflater, container, savedInstanceState,
				R.layout.download_ing);
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i("DownloadCompleteFragment onResume ");
		try {
			// Registered here and unregistered in onStop, so events reach this fragment only
			// between resume and stop; an exception from either call is ignored.
			EventBus.register(this);
		} catch (Exception e) {
		}
		// The host must be MainActivity. Its isEditing flag is reapplied each time the page
		// resumes.
		switchMode(((MainActivity) getActivity()).isEditing);
		// Page tracking starts here and ends in onPause.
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
		Log.i("DownloadCompleteFragment onStop ");
		System.out.println("DownloadCompleteFragment onStop ");
		try {
			EventBus.unregister(this);
		} catch (Exception e) {
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.i("DownloadCompleteFragment setUserVisibleHint " + isVisibleToUser);
	}

	@Override
	public void initViewProperty() {
		// The adapter is created with mode 2 and receives its rows later, through setDate in
		// loadData.
		mAdp = new DownloadIngAdapter(getActivity(),2);
		mLst.setAdapter(mAdp);
		mLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes mArrData directly. This holds because loadData gives the
				// adapter that same list.
				InfoDownloadFile downloadFile = mArrData.get(position);
				Intent intent = new Intent(getActivity(),
						DownloadPlayerActivity.class);

				// The player receives the stored file path under "url" and the file name under
				// "name".
				intent.putExtra("url", downloadFile.filePath);
				intent.putExtra("name", downloadFile.fileName);
				getActivity().startActivity(intent);
				System.out.println("已缓存视频的播放路径：" + downloadFile.filePath);
			}
		});
		localBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Builds a path to a fixed file name at the external storage root and plays it
				// under a fixed title, whatever the list holds.
				String path = new StringBuilder(Environment
						.getExternalStorageDirectory().getAbsolutePath())
						.append("/ceshi.mp4").toString();
				Intent intent = new Intent(getActivity(),
						DownloadPlayerActivity.class);
				intent.putExtra("url", path);
				intent.putExtra("name", "测试视频");
				getActivity().startActivity(intent);
				System.out.println("测试视频的地址："+path);
			}
		});
	}

	@Override
	public void initData() {
		mDao = new DaoDownload(getActivity());
		// loadData uses both mDao and mAdp, so it depends on initViewProperty having run before
		// this.
		loadData();
	}

	/**
	 * A deletion and a finished download both trigger a full reload from the DAO.
	 */
	public void onEventMainThread(EventDownloadDel pData) {
		loadData();
	}

	public void onEventMainThread(EventDownloadComplete pData) {
		loadData();
	}

	public void switchMode(boolean isModeEdit) {
		// Does nothing until initViewProperty has created the adapter; onResume reapplies the mode
		// later.
		if (mAdp != null) {
			mAdp.setModeEdit(isModeEdit);
			mAdp.notifyDataSetChanged();
		}
	}

	public void loadData() {
		// On a null or empty result the adapter still receives it and refreshes. Only the logging
		// of names and paths below is skipped.
		mArrData = mDao.getAllCompleteTask();
		mAdp.setDate(mArrData);
		mAdp.notifyDataSetChanged();
		if (mArrData == null || mArrData.size() <= 0)
			return;
		for (InfoDownloadFile infoDownloadFile : mArrData) {
			System.out.println("初始化的时候的已缓存的视频名字：" + infoDownloadFile.fileName);
			System.out.println("初始化的时候的已缓存的视频路径：" + infoDownloadFile.filePath);
		}
	}
}
