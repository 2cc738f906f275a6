/*
 * Item click callback; the second overload adds an int id to the object and type.
 */
package com.obteren.android.phone.observer;

/**
 * 列表项点击回调，pType区分点击的控件
 */
public interface OnClickLis {

	void UiOnClick(Object pObj, int pType);

	void UiOnClick(Object pObj, int pType, int pId);
}
