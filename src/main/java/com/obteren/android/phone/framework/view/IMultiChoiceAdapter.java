package com.obteren.android.phone.framework.view;

import com.obteren.android.phone.framework.data.BaseInfo;

import java.util.List;

/**
 * 定义了多选区别于单选的接口
 * 
 * 
 * @see android.widget.Adapter
 * @see android.widget.ListAdapter
 */
interface IMultiChoiceAdapter
{
	/**
	 * 获取已经被选中的item
	 * 
	 * @return 选中item的列表
	 */
	public List<BaseInfo> getAllCheckedList();

	/**
	 * 进入多选模式
	 */
	public void openCheckMode();
	
	/**
	 * 取消多选模式
	 */
	public void cancelCheckMode();
	
	/**
	 * 是否进入多选模式
	 * @return 是否进入多选模式
	 */
	public boolean isCheckMode();

	/**
	 * 选中指定的item
	 * 
	 * @param position 选中的item pos
	 */
	public void check(int position);

	/**
	 * 取消指定item的选中
	 * 
	 * @param position 取消的item pos
	 */
	public void unCheck(int position);

	/**
	 * 选中所有的item
	 */
	public void checkAll();

	/**
	 * 不选中所有的item
	 */
	public void unCheckAll();
}
