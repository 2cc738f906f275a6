/*
 * Base fragment for older screens: a subclass's onCreateView delegates to the layout-id overload,
 * which inflates, injects views, then runs initFg and loadData in that order before the view is
 * returned.
 */
package com.obteren.android.phone.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * 旧版Fragment基类：加载布局、注入控件，然后依次调用initFg和loadData
 */
public abstract class BsFragment extends Fragment {

	protected Activity activity;

	@Override
	public void onAttach(Activity pActivity) {
		super.onAttach(pActivity);
		// Kept so showToast has a context; it is null until onAttach runs, and both toast helpers
		// do nothing while it is null.
		activity = pActivity;
	}

	public View onCreateView(int layoutResId, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View tView = inflater.inflate(layoutResId, container, false);
		ButterKnife.inject(this, tView);
		initFg();
		loadData();
		return tView;
	}

	/** 初始化控件 */
	protected abstract void initFg();

	/** 加载数据 */
	protected abstract void loadData();

	protected void showToast(String pMsg) {
		if (activity != null) {
			Toast.makeText(activity, pMsg, Toast.LENGTH_SHORT).show();
		}
	}

	protected void showToast(int pResId) {
		if (activity != null) {
			Toast.makeText(activity, pResId, Toast.LENGTH_SHORT).show();
		}
	}
}
