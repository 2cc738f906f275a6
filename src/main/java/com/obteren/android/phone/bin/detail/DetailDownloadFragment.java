/*
 * Lists a movie's videos as numbered episodes in a multi-select grid, lets the user pick a
 * definition from a popup, and queues the checked episodes for download. initViewProperty builds
 * the adapter and popup. The grid is filled by the later of initData and setData, which share the
 * isInited flag. The start row runs check(), builds one InfoListDownload with an InfoBaidu per
 * checked episode, clears the checks, and passes the batch with mType to DownloadGetUrlManager.
 */
package com.obteren.android.phone.bin.detail;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.detail.info.InfoListDownload;
import com.obteren.android.phone.bin.detail.view.DetailDownloadDefinitionPopupView;
import com.obteren.android.phone.bin.detail.view.DetailDownloadHView;
import com.obteren.android.phone.bin.download.DownloadGetUrlManager;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.framework.view.MultiChoiceHolderViewAdapter;
import com.obteren.android.phone.share.info.InfoBaidu;
import com.obteren.android.phone.share.info.InfoMovieDetail;
import com.obteren.android.phone.share.view.EmptyView;
import com.obteren.android.phone.util.UtilManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DetailDownloadFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

	private static final String mPage = "DetailDownloadFragment";

	private Handler mHandler = new Handler();

	@InjectView(R.id.detail_download_grd)
	GridView mGrd;
	@InjectView(R.id.detail_download_emptyview)
	EmptyView mEmptyView;

	@InjectView(R.id.detail_download_lin_definition)
	LinearLayout mLinDefinition;
	@InjectView(R.id.detail_download_lin_startdownload)
	LinearLayout mLinStartDownload;
	@InjectView(R.id.detail_download_txt_definition)
	TextView mTxtDefinition;

	private DetailDownloadDefinitionPopupView mPopupView;

	private MultiChoiceHolderViewAdapter mAdp;

	/**
	 * Definition type handed to startDownload. initData sets it to 6, and the popup callback
	 * replaces it.
	 */
	private int mType;

	private List<InfoListDownload> mArrDownloadTask;

	private boolean isInited = false;

	private InfoMovieDetail mInfoMovieDetial;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState, R.layout.detail_download);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
		MobclickAgent.onPageStart(mPage);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPage);
	}

	@Override
	public void initViewProperty() {
		mAdp = new MultiChoiceHolderViewAdapter(getActivity());
		// Check mode makes taps toggle a row's selection instead of opening it.
		mAdp.openCheckMode();
		mGrd.setAdapter(mAdp);
		mGrd.setOnItemClickListener(this);

		mLinDefinition.setOnClickListener(this);
		mLinStartDownload.setOnClickListener(this);

		mPopupView = new DetailDownloadDefinitionPopupView(getActivity());
		mPopupView.setClickCallback(new DetailDownloadDefinitionPopupView.ClickCallback() {
			@Override
			public void callback(String tStr, int pType) {
				// The label shows the pick, and downloads use its type.
				mTxtDefinition.setText(tStr);
				mType = pType;
			}
		});

		mEmptyView.setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		mArrDownloadTask = new ArrayList<InfoListDownload>();
		// mType 6 (normal) until another definition is picked. The isInited handshake works the
		// same as in setData.
		mType = 6;
		if (isInited) {
			fillView();
		}
		isInited = true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Toggles the check for this episode. The checked set is read again when downloading
		// starts.
		mAdp.toggle(position);

	}

	@Override
	public void onClick(View v) {
		InfoBaidu tInfoBaidu;
		InfoListDownload tInfo;
		switch (v.getId()) {
		case R.id.detail_download_lin_definition:
			if (mPopupView != null) {
				mPopupView.show(mLinDefinition);
			}
			break;
		case R.id.detail_download_lin_startdownload:
			if (check()) {

				showToast("添加下载任务，请稍候");
				// A fresh list per press, so episodes from an earlier batch are not sent again.
				mArrDownloadTask = new ArrayList<InfoListDownload>();
				for (int i = 0; i < mAdp.getAllCheckedList().size(); i++) {
					tInfo = (InfoListDownload) mAdp.getAllCheckedList().get(i);
					// For example, movie title "X" and episode title "3" give the name "X第3集".
					tInfo.name = mInfoMovieDetial.title + "第" + tInfo.title + "集";

					tInfoBaidu = new InfoBaidu();
					// Positions are zero-based and episodes one-based, so position 2 becomes ep 3.
					tInfoBaidu.ep = tInfo.position + 1;
					tInfoBaidu.f = "mp4";
					tInfoBaidu.sid = mInfoMovieDetial.baidu_sid;
					tInfo.infoBaidu = tInfoBaidu;

					mArrDownloadTask.add(tInfo);
				}
				// Checks are cleared before the download starts, so the grid is ready for the next
				// selection.
				mAdp.unCheckAll();
				DownloadGetUrlManager.getInstance().startDownload(getActivity(), mArrDownloadTask, mType);
			}
			break;
		default:
			break;
		}
	}

	public void setData(InfoMovieDetail pInfo) {
		mInfoMovieDetial = pInfo;
		if (isInited) {
			fillView();
		}
		isInited = true;
	}

	private void fillView() {
		ArrayList<InfoListDownload> tArr = new ArrayList<InfoListDownload>();
		InfoListDownload tInfo;

		// One row per entry in videos. With 3 videos the titles are "1", "2", "3", with positions
		// 0, 1, 2.
		for (int i = 0; i < mInfoMovieDetial.videos.length; i++) {
			tInfo = new InfoListDownload();
			tInfo.title = i + 1 + "";
			tInfo.videoId = mInfoMovieDetial.videos[i];
			tInfo.position = i;// 顺序问题
			tArr.add(tInfo);
		}

		mAdp.setData(tArr);
		mAdp.setHolderViews(DetailDownloadHView.class);
		mAdp.notifyDataSetChanged();
	}

	private void loadData() {
	}

	private boolean check() {

		// Both checks always run, so with nothing selected and no network two toasts appear and
		// the result is false.
		boolean tResult = isListValid(mAdp.getAllCheckedList());
		if (!tResult) {
			showToast("请至少选择一个视频");
		}
		// The network check can reject even a valid selection.
		if (!UtilManager.getInstance().mUtilNet.isNetAvailable()) {
			showToast("对不起，网络未连接");
			tResult = false;
		}

		return tResult;
	}
}
