/*
 * A fragment that shows a pull-to-refresh list of MvBsInfo items loaded through SpclData, with an
 * error view that switches between loading, no-network and data-error states. loadData puts the
 * error view into its loading state and starts a SpclData request with this fragment as the UILis
 * callback. updateUi fills the adapter and shows the list; onFailed and onDataException hide the
 * list and show a message. isReFresh marks a pull in progress, so a second pull starts no new load
 * and the header closes when a result or an error arrives.
 */
package com.obteren.android.phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.loopj.android.csf.image.RecycleLayoutTool;
import com.obteren.android.phone.R;
import com.obteren.android.phone.adapter.SpclLisVAdp;
import com.obteren.android.phone.data.SpclData;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.MvBsInfo;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.view.ErrorV;
import com.obteren.android.phone.view.RefleshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SpclFg extends BsFragment implements UILis {
	private SpclLisVAdp mListAdp;
	@InjectView(R.id.home_fg)RefleshListView home_fg;
	@InjectView(R.id.home_emptyview)ErrorV mErrorView;
	/**
	 * Set by refleshData, cleared by fillData and showNotNetEmpty.
	 */
	private boolean isReFresh = false;
	private static final String mPage = "SpecialFragment";
	@Override
	protected void loadData() {
		// Skips the loading state when the error view is not bound.
		if (mErrorView != null) {
			mErrorView.changeEmptyViewToLoading();
		}
		// A new SpclData is made on each load; its results come back through updateUi, onFailed or
		// onDataException.
		SpclData data = new SpclData(this);
		data.initSpclData();
	}

	/**
	 * Closes the refresh header first if a pull started this load, then replaces the adapter's
	 * data and shows the list.
	 */
	private void fillData(ArrayList<MvBsInfo> pVidLisInfo) {
		if (isReFresh) {
			home_fg.onHeaderRefleshFinish();
			isReFresh = false;
		}
		mListAdp.setData(pVidLisInfo);
		hideEmpty();
		mListAdp.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(R.layout.hm_fg, inflater, container, savedInstanceState);
	}

	@Override
	protected void initFg() {
		mListAdp = new SpclLisVAdp(activity, home_fg);
		home_fg.setOnHeaderRefleshListener(new MyHeaderRefleshListener());
		home_fg.removeMyFootView();
		home_fg.setAdapter(mListAdp);
		// A retry from the error view reloads without setting isReFresh, so the header is left
		// alone.
		mErrorView.setRefreshBtnOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
	}

	class MyHeaderRefleshListener implements RefleshListView.OnHeaderRefleshListener {
		@Override
		public void refleshData() {
			// Pulls made while a refresh is running are ignored.
			if (!isReFresh) {
				isReFresh = true;
				loadData();
			}
		}
	}

	private void showNotDataEmpty() {
		if (home_fg.getVisibility() != View.GONE) {
			home_fg.setVisibility(View.GONE);
		}
		mErrorView.setVisibility(View.VISIBLE);
		mErrorView.changeEmptyViewToLoaded();
	}

	/**
	 * pMsgId is a string resource: no_net_str for failures, data_exception_str for bad data.
	 */
	private void showNotNetEmpty(int pMsgId) {
		if (isReFresh) {
			home_fg.onHeaderRefleshFinish();
			isReFresh = false;
		}
		home_fg.setVisibility(View.GONE);
		mErrorView.setVisibility(View.VISIBLE);
		mErrorView.changeEmptyViewToNoNet(pMsgId);

	}

	private void hideEmpty() {
		home_fg.setVisibility(View.VISIBLE);
		if (mErrorView.getVisibility() != View.GONE) {
			mErrorView.setVisibility(View.GONE);
		}
	}

	@Override
	public void updateUi(Object pInfo) {
		// A null result is ignored, so the view stays in its current state, for example loading.
		// Any non-list object fails the cast below.
		if (pInfo != null) {
			ArrayList<MvBsInfo> vidLisInfo = (ArrayList<MvBsInfo>) pInfo;
			fillData(vidLisInfo);
		}
	}

	@Override
	public void onDataException(String dataException) {
		showNotNetEmpty(R.string.data_exception_str);
		MobclickAgent.reportError(activity, dataException);
	}

	@Override
	public void onFailed(Throwable t,int errorNo, String strMsg) {
		showNotNetEmpty(R.string.no_net_str);
		MobclickAgent.reportError(activity, t);
	}

	@Override
	public void onLoading(long count, long current) {

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each time the fragment becomes hidden to the user, RecycleLayoutTool recycles the list's
		// layout; onDestroyView does the same with false.
		if (!isVisibleToUser) {
			new RecycleLayoutTool(true).recycle(home_fg);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPage);
		MobclickAgent.onResume(super.activity);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPage);
		MobclickAgent.onPause(super.activity);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		new RecycleLayoutTool(false).recycle(home_fg);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the activity pushed onto the stack in onCreate.
		UtilsManager.getInstance().mUtilActivity.removeActivityFromStack(activity);
	}
}
