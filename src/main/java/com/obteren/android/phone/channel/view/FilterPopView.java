/*
 * Shows a dropdown popup with two grids of filter options, the top one for type and the bottom one
 * for publish date, and reports the combined selection. updateFilterData installs or refreshes one
 * FilterAdapter per grid. A click on either grid moves that grid's highlight, remembers its key,
 * dismisses the popup and hands both current keys to the FilterItemClickListener. Both keys start
 * as "all", so choosing only a type still sends "all" for the date.
 */
package com.obteren.android.phone.channel.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.channel.entity.FilterItem;
import com.obteren.android.phone.channel.utils.ChannelUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterPopView extends PopupWindow implements AdapterView.OnItemClickListener {
	private FilterAdapter topAdapter;
	private GridView topGrid;
	private GridView bottomGrid;
	private FilterAdapter bottomAdapter;
	private Context context;
	private LayoutInflater inflater;
	private FilterItemClickListener filterItemClickListener;
	/**
	 * Positions of the last chosen item in each grid; starting at 0 means the first click clears
	 * the select flag on item 0.
	 */
	private int typeIndex=0;
	private int pubdateIndex=0;
	/**
	 * Keys sent to the listener; each keeps its value until its own grid is clicked again.
	 */
	private String typeKey="all";
	private String pubdateKey="all";
	private List<FilterItem> typeList;
	private List<FilterItem> pubdateList;
	private ChannelUrlUtils channelUrlUtils;
	public FilterPopView(Context context) {
		super(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		View view = this.inflater.inflate(R.layout.filter_pop_layout, null);
		topGrid = (GridView) view.findViewById(R.id.filterGridTop);
		topGrid.setOnItemClickListener(this);
		bottomGrid = (GridView) view.findViewById(R.id.filterGridBottom);
		bottomGrid.setOnItemClickListener(this);

		this.setContentView(view);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// A background drawable, here fully transparent, is set so that with outside touch enabled
		// a tap outside the window dismisses it.
		setBackgroundDrawable(new ColorDrawable(0));
		this.setAnimationStyle(R.style.filter_pop_anim);
	}
	
	public void setUtils(ChannelUrlUtils utils){
		this.channelUrlUtils=utils;
	}

	public void updateFilterData(List<FilterItem> type, List<FilterItem> pubdate) {
		// Null lists become empty lists so the adapters' getCount never sees null.
		if (type == null) {
			typeList=new ArrayList<FilterItem>();
		}else{
			typeList=type;
		}
		if(pubdate==null){
			pubdateList=new ArrayList<FilterItem>();
		}else{
			pubdateList=pubdate;
		}
		// The first call creates each adapter and attaches it to its grid; later calls keep the
		// adapter and only swap its list.
		if (topAdapter == null) {
			topAdapter=new FilterAdapter(context, typeList);
			topGrid.setAdapter(topAdapter);
		} else {
			topAdapter.updateAdapater(typeList);
		}
		if (bottomAdapter == null) {
			bottomAdapter=new FilterAdapter(context, pubdateList);
			bottomGrid.setAdapter(bottomAdapter);
		} else {
			bottomAdapter.updateAdapater(pubdateList);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int which,
			long arg3) {
		if (parent == topGrid) {
			// The old flag is cleared before the new one is set so the earlier choice loses its
			// highlight; e.g. with typeIndex 0, tapping position 3 unflags item 0, flags item 3,
			// stores item 3's key and sets typeIndex to 3.
			typeList.get(typeIndex).setSelect(false);
			typeList.get(which).setSelect(true);
			topAdapter.updateAdapater(typeList);
			typeKey=typeList.get(which).getKey();
			typeIndex=which;
		} else if (parent == bottomGrid) {
			pubdateList.get(pubdateIndex).setSelect(false);
			pubdateList.get(which).setSelect(true);
			bottomAdapter.updateAdapater(pubdateList);
			pubdateKey=pubdateList.get(which).getKey();
			pubdateIndex=which;
		}
		// The popup closes before the listener runs, so the listener can start a new request or
		// reopen the popup.
		this.dismiss();
		if (filterItemClickListener != null) {
			filterItemClickListener.itemClick(typeKey,pubdateKey);
		}
	}

	public void setFilterItemClickListener(
			FilterItemClickListener filterItemClickListener) {
		this.filterItemClickListener = filterItemClickListener;
	}

	public interface FilterItemClickListener {
		public void itemClick(String type,String pubdate);
	}

	/**
	 * Draws items from the outer class's inflater and context; the constructor's context argument
	 * is not stored.
	 */
	public class FilterAdapter extends BaseAdapter {
		private List<FilterItem> list;

		public FilterAdapter(Context context, List<FilterItem> list) {
			this.list = list;
		}

		private void setData(List<FilterItem> list) {
			this.list = list;
		}

		public void updateAdapater(List<FilterItem> list) {
			setData(list);
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {

			return list.size();
		}

		@Override
		public Object getItem(int which) {

			return list.get(which);
		}

		@Override
		public long getItemId(int which) {

			return which;
		}

		@Override
		public View getView(int which, View view, ViewGroup group) {
			ViewHolder holder;

			// Rows are recycled through the ViewHolder tag, so findViewById runs once per created
			// view.
			if (view == null) {
				view = inflater.inflate(R.layout.filter_pop_item, null);
				holder = new ViewHolder();
				holder.title = (TextView) view.findViewById(R.id.filterItemTitle);
				view.setTag(holder);
			}else {
				holder = (ViewHolder) view.getTag();
			}
			FilterItem item = list.get(which);
			holder.title.setText(item.getName());
			// The background is set in both branches because a recycled row may still carry the
			// other colour.
			if (item.isSelect()) {
				view.setBackgroundColor(context.getResources().getColor(R.color.base_bule));
			} else {
				view.setBackgroundColor(context.getResources().getColor(R.color.transparent));
			}
			return view;
		}

		class ViewHolder {
			TextView title;
		}
	}
}
