/*
 * setCheckState is package-private, so only code in this package, such as the multi-choice
 * adapter, can call it. It reports the mode before the checked state.
 */
package com.obteren.android.phone.framework.view;

import android.content.Context;

/**
 * 可多选的holder view，选中状态和多选模式改变时通知子类
 */
public abstract class BaseMultiChoiceHolderView extends BaseHolderView {

	public BaseMultiChoiceHolderView(Context context, int viewId) {
		super(context, viewId);
	}

	void setCheckState(boolean pCheckMode, boolean pChecked) {
		onCheckModeChange(pCheckMode);
		onCheckStateChange(pChecked);
	}

	/** 选中状态改变 */
	protected abstract void onCheckStateChange(boolean isChecked);

	/** 多选模式打开或关闭 */
	protected abstract void onCheckModeChange(boolean isOpenMode);
}
