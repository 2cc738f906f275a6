/*
 * Adds a check mode and a set of checked positions to the holder adapter. Every change to either
 * one calls notifyDataSetChanged, and getView then pushes the mode and the row's checked flag into
 * each multi-choice row. Checks are keyed by position, not by item.
 */
package com.obteren.android.phone.framework.view;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.obteren.android.phone.framework.data.BaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持多选的HolderViewAdapter，条目view需继承BaseMultiChoiceHolderView
 */
public class MultiChoiceHolderViewAdapter extends HolderViewAdapter implements IMultiChoiceAdapter {

	private boolean mCheckMode;
	private final SparseBooleanArray mChecked = new SparseBooleanArray();

	public MultiChoiceHolderViewAdapter(Context pContext) {
		super(pContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View tView = super.getView(position, convertView, parent);
		// Rows of other holder types are returned without check state.
		if (tView instanceof BaseMultiChoiceHolderView) {
			((BaseMultiChoiceHolderView) tView).setCheckState(mCheckMode, mChecked.get(position));
		}
		return tView;
	}

	@Override
	public List<BaseInfo> getAllCheckedList() {
		List<BaseInfo> tList = new ArrayList<BaseInfo>();
		// Walks positions 0 to getCount()-1, so checks at positions past the current data are
		// skipped, and the result keeps list order.
		for (int i = 0; i < getCount(); i++) {
			if (mChecked.get(i)) {
				tList.add(getItem(i));
			}
		}
		return tList;
	}

	@Override
	public void openCheckMode() {
		// Opening the mode keeps earlier checks; only cancelCheckMode and unCheckAll clear them.
		mCheckMode = true;
		notifyDataSetChanged();
	}

	@Override
	public void cancelCheckMode() {
		mCheckMode = false;
		mChecked.clear();
		notifyDataSetChanged();
	}

	@Override
	public boolean isCheckMode() {
		return mCheckMode;
	}

	@Override
	public void check(int position) {
		mChecked.put(position, true);
		notifyDataSetChanged();
	}

	@Override
	public void unCheck(int position) {
		mChecked.delete(position);
		notifyDataSetChanged();
	}

	/** 切换指定item的选中状态 */
	public void toggle(int position) {
		if (mChecked.get(position)) {
			unCheck(position);
		} else {
			check(position);
		}
	}

	@Override
	public void checkAll() {
		// Checks every current position; with empty data nothing is checked, but the list still
		// refreshes.
		for (int i = 0; i < getCount(); i++) {
			mChecked.put(i, true);
		}
		notifyDataSetChanged();
	}

	@Override
	public void unCheckAll() {
		mChecked.clear();
		notifyDataSetChanged();
	}
}
