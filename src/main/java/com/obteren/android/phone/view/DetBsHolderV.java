/*
 * Base RelativeLayout for list item holders. The constructor inflates the given layout into this
 * view and injects ButterKnife fields, and subclasses fill those views in bindData.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obteren.android.phone.obj.BsInfo;

public abstract class DetBsHolderV extends RelativeLayout {
	
	/**
	 * Private, so subclasses keep their own Context reference.
	 */
	private Context mContext;
	
	public DetBsHolderV(Context context,int layoutRes) {
		super(context);
		mContext = context;
		inflate(mContext, layoutRes, this);
		ButterKnife.inject(this);
	}

	/***
	 * 绑定数据
	 * @param po
	 * @param position
	 */
	public abstract void bindData(BsInfo po, int position);

}
