/*
 * Subclasses call the two-argument onCreate from their own onCreate and pass a layout id. It sets
 * the layout, injects the annotated views, then runs initViewProperty before initData, so both can
 * use the injected views.
 */
package com.obteren.android.phone.framework;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.obteren.android.phone.framework.data.DataTask;

/**
 * Activity基类：设置布局、注入控件，然后依次调用initViewProperty和initData
 */
public abstract class BaseActivity extends FragmentActivity {

	/** 为true时不允许用手势关闭本页面 */
	protected boolean mForbidFinishActivityGesture;

	protected void onCreate(Bundle savedInstanceState, int layoutResId) {
		super.onCreate(savedInstanceState);
		setContentView(layoutResId);
		// Injection must follow setContentView, because the views are looked up in the layout just
		// set.
		ButterKnife.inject(this);
		initViewProperty();
		initData();
	}

	/** 初始化控件属性 */
	public abstract void initViewProperty();

	/** 初始化数据 */
	public abstract void initData();

	public DataTask newDataTask(DataTask.DataTaskListener pListener) {
		return new DataTask(pListener);
	}

	public void setForbidFinishActivityGesture(boolean pForbid) {
		mForbidFinishActivityGesture = pForbid;
	}
}
