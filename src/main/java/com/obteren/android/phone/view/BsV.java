/*
 * Base RelativeLayout for views built from a layout resource. Each constructor inflates the layout
 * into this view and injects ButterKnife fields. It then calls loadData and after that initV.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obteren.android.phone.obj.BsInfo;

public abstract class BsV extends RelativeLayout {

	public Context mContext;
	/**
	 * Null when the two-argument constructor is used.
	 */
	public FragmentManager mFgMag;

	public BsV(Context context, int layoutRes) {
		super(context);
		mContext = context;
		inflate(mContext, layoutRes, this);
		// Injection must come before initV so that subclass fields are set. Subclass fields that
		// have initializers are only assigned after this constructor returns, so values set in
		// loadData or initV can be overwritten.
		ButterKnife.inject(this);
		loadData();
		initV();
	}

	public BsV(Context context, int layoutRes, FragmentManager pFgMag) {
		super(context);
		mFgMag = pFgMag;
		mContext = context;
		inflate(mContext, layoutRes, this);
		ButterKnife.inject(this);
		loadData();
		initV();
	}

	/**
	 * 初始化 View里的控件
	 */
	public abstract void initV();

	/**
	 * 解析数据
	 */
	public abstract void loadData();

	/**
	 * 绑定数据
	 * 
	 * @param po
	 * @param position
	 */
	public abstract void bindData(BsInfo po, int position);

}
