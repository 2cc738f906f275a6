/*
 * Generic list adapter that builds each row by reflection. The row class comes from the
 * holderViews array and needs a public constructor taking a Context, and the new row then receives
 * its BsInfo through bindData. Data and classes can be passed to the constructor or set later, and
 * updateData replaces the list and redraws. Construction errors are printed when
 * Globals.EXCEPTIONTEST is set and are reported through MobclickAgent.
 */
package com.obteren.android.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obteren.android.phone.Globals;
import com.obteren.android.phone.obj.BsInfo;
import com.obteren.android.phone.view.DetBsHolderV;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class DetHoldVAdp extends BaseAdapter {
	private Context context;
	/**
	 * The index in this array is the view type; getViewTypeCount returns its length, or 1 when the
	 * array is unset.
	 */
	private Class<? extends DetBsHolderV>[] holderViews;
	protected List<? extends BsInfo> data;

	public DetHoldVAdp(Context context) {
		this.context = context;
	}

	public DetHoldVAdp(Context context, List<? extends BsInfo> data,
			Class<? extends DetBsHolderV>... holderViews) {
		this.context = context;
		this.holderViews = holderViews;
		this.data = data;
	}

	public void setHolderViews(Class<? extends DetBsHolderV>... holderViews) {
		this.holderViews = holderViews;
	}

	public void setData(List<? extends BsInfo> data) {
		this.data = data;
	}

	public void updateData(List<? extends BsInfo> data) {
		setData(data);
		notifyDataSetChanged();
	}

	public List<? extends BsInfo> getData() {
		return data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, and getItem then returns null instead of indexing.
		return data != null ? data.size() : 0;
	}

	@Override
	public BsInfo getItem(int position) {
		return data != null ? data.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return -1;
	}

	@Override
	public int getViewTypeCount() {
		return holderViews != null ? holderViews.length : 1;
	}

	@Override
	public int getItemViewType(int position) {
		// BaseAdapter's default returns 0 for every position, so every row is built from
		// holderViews[0] whatever the length of the array.
		return super.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		DetBsHolderV holderView = null;

		// A recycled view is reused only if its runtime class name equals the name of the class
		// wanted for this type. Otherwise a new row is built, so an instance of a subclass is not
		// reused.
		if (convertView != null
				&& convertView.getClass().getName()
						.equals(holderViews[getItemViewType(position)].getName())) {
			holderView = (DetBsHolderV) convertView;
		} else {
			try {
				holderView = (DetBsHolderV) holderViews[getItemViewType(position)]
						.getConstructor(Context.class).newInstance(context);
			} catch (InstantiationException e) {
				if (Globals.EXCEPTIONTEST) {
					e.printStackTrace();
				}
				MobclickAgent.reportError(context, e);
			} catch (IllegalAccessException e) {
				if (Globals.EXCEPTIONTEST) {
					e.printStackTrace();
				}
				MobclickAgent.reportError(context, e);
			} catch (NoSuchMethodException e) {
				if (Globals.EXCEPTIONTEST) {
					e.printStackTrace();
				}
				MobclickAgent.reportError(context, e);
			} catch (IllegalArgumentException e) {
				if (Globals.EXCEPTIONTEST) {
					e.printStackTrace();
				}
				MobclickAgent.reportError(context, e);
			} catch (InvocationTargetException e) {
				if (Globals.EXCEPTIONTEST) {
					e.printStackTrace();
				}
				MobclickAgent.reportError(context, e);
			}
		}

		holderView.bindData(getItem(position), position);

		return holderView;
	}
}
