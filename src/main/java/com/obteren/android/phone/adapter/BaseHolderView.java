/*
 * Base row view for lists: the constructor inflates the given layout into this RelativeLayout and
 * then runs ButterKnife injection, so subclasses fill the row in bindData.
 */
package com.obteren.android.phone.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obteren.android.phone.framework.data.BaseInfo;

/**
 * 定义一个基类，列表加载不同的布局类型
 */
public abstract class BaseHolderView extends RelativeLayout {

	private Context mContext;

	public BaseHolderView(Context context, int layoutId) {
		super(context);
		mContext = context;
		inflate(mContext, layoutId, this);
		ButterKnife.inject(this);
	}
	
	/**
	 * 抽象绑定数据
	 */
	protected abstract void bindData(BaseInfo info, int position);
}
