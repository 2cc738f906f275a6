/*
 * Each row class in holderViews needs a public constructor taking a Context, and each new row
 * receives its BsInfo through bindData. Data and classes may be passed to the constructor or to
 * the setters later. updateData replaces the list and redraws, while setData does not redraw.
 * Reflection errors are printed only when Globals.EXCEPTIONTEST is set and are always reported
 * through MobclickAgent.
 */
package com.obteren.android.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obteren.android.phone.Globals;
import com.obteren.android.phone.obj.BsInfo;
import com.obteren.android.phone.view.BsV;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * 通用的BaseAdapter，按holderViews中的类型通过反射动态创建条目view
 */
public class HolderViewAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The array index equals the view type; getViewTypeCount uses the array's length and falls
	 * back to 1 when it is null.
	 */
	private Class<? extends BsV>[] holderViews;
	protected List<? extends BsInfo> data;

	public HolderViewAdapter(Context context) {
		this.context = context;
	}

	public HolderViewAdapter(Context context, List<? extends BsInfo> data, Class<? extends BsV>... holderViews) {
		this.context = context;
		this.holderViews = holderViews;
		this.data = data;
	}

	public void setHolderViews(Class<? extends BsV>... holderViews) {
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
		// Null data reads as zero rows, and getItem returns null instead of indexing.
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
		// BaseAdapter's default is 0 for each position, so only holderViews[0] is ever
		// instantiated here.
		return super.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		BsV holderView = null;
		// Reuse needs an exact class-name match with the wanted class. A view of a subclass or of
		// another type is not reused, and a new one is built instead.
		if (convertView != null && convertView.getClass().getName().equals(holderViews[getItemViewType(position)].getName())) {
			holderView = (BsV) convertView;
		} else {
			try {
				holderView = (BsV) holderViews[getItemViewType(position)].getConstructor(Context.class).newInstance(context);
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
