/*
 * Subclasses return the four-argument onCreateView from their own, with a layout id. The layout is
 * inflated without attaching it to the container, views are injected into this fragment, then
 * initViewProperty and initData run before the view is returned. The toast, progress and title
 * helpers do nothing while the fragment has no activity.
 */
package com.obteren.android.phone.framework;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obteren.android.phone.framework.data.DataTask;

import java.util.List;

/**
 * Fragment基类：加载布局、注入控件，然后依次调用initViewProperty和initData
 */
public abstract class BaseFragment extends Fragment {

	private ProgressDialog mProgress;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutResId) {
		View tView = inflater.inflate(layoutResId, container, false);
		ButterKnife.inject(this, tView);
		initViewProperty();
		initData();
		return tView;
	}

	/** 初始化控件属性 */
	public abstract void initViewProperty();

	/** 初始化数据 */
	public abstract void initData();

	public DataTask newDataTask(DataTask.DataTaskListener pListener) {
		return new DataTask(pListener);
	}

	protected void showToast(String pMsg) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), pMsg, Toast.LENGTH_SHORT).show();
		}
	}

	protected void showProgress(String pMsg) {
		if (getActivity() == null) {
			return;
		}
		if (mProgress == null) {
			mProgress = new ProgressDialog(getActivity());
			// Built once and reused for later messages; the user cannot cancel it, so hideProgress
			// must be called to close it.
			mProgress.setCancelable(false);
		}
		mProgress.setMessage(pMsg);
		mProgress.show();
	}

	protected void hideProgress() {
		if (mProgress != null && mProgress.isShowing()) {
			mProgress.dismiss();
		}
	}

	/** 设置所在页面的标题 */
	protected void setTitle(int pResId) {
		if (getActivity() != null) {
			getActivity().setTitle(pResId);
		}
	}

	/**
	 * 返回键按下时由所在页面调用，返回true表示已处理
	 */
	public boolean onBackPressed() {
		// The default leaves back handling to the activity.
		return false;
	}

	protected boolean isListValid(List<?> pList) {
		return pList != null && !pList.isEmpty();
	}
}
