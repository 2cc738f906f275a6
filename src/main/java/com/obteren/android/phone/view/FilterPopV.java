/*
 * A full-width popup with two option grids: the top grid takes the config group keyed "type", and
 * the bottom grid takes the group keyed "pubdate". updateFilterData must run first, since it
 * creates the adapters on the first call and refreshes them afterwards. A click reads the group
 * and option from tags on the clicked cell and moves the checked flag. It records that option's
 * key, then reports both current keys to the two optional listeners. The listeners receive the
 * keys in opposite orders, and only the FilterItemClickListener path dismisses the popup.
 */
package com.obteren.android.phone.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.obteren.android.phone.R;
import com.obteren.android.phone.adapter.ChanlFilterAdp;
import com.obteren.android.phone.fragment.ChanlFg;
import com.obteren.android.phone.obj.ChanlFiltConfigInfo;
import com.obteren.android.phone.obj.ChanlFiltConfigItemInfo;
import com.obteren.android.phone.obj.ChanlFilterInfo;

@SuppressLint("ResourceAsColor") public class FilterPopV extends PopupWindow  implements AdapterView.OnItemClickListener{
	private ChanlFg chanlFg;
	/**
	 * Matched against ChanlFiltConfigInfo.key to decide which grid a config group fills.
	 */
	private String typeStr = "type";
	
	private String pubdateStr = "pubdate";
	
	/**
	 * Positions of the checked option in each grid. They start at 0 to match the first option that
	 * updateFilterData marks as checked.
	 */
	private int typeIndex = 0;
	private int pubdateIndex = 0;
	
	private OnItemClickListener mOnItemClickListener;
	
	public OnItemClickListener getmOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	private ChanlFilterAdp topAdapter;
	private ChanlFilterAdp bottomAdapter;
	private GridView topGrid;
	private GridView bottomGrid;
	
	private Context context;
	
	private LayoutInflater inflater;
	
	private ChanlFilterInfo mChanConfigInfo;
	
	/**
	 * Receives (pubdate, type), the reverse of FilterItemClickListener.itemClick.
	 */
	public interface OnItemClickListener{
		public void onItemClick(String pubdate, String type);
	}
	
	/**
	 * 筛选监听器
	 * @param ftr
	 */
	public void setFilterItemClickListener(FilterItemClickListener ftr){
		filterItemClickListener = ftr;
	}
	
	public interface FilterItemClickListener{
		public void itemClick(String type, String pubdate);
	}
    
	/**
	 * Reported as "all" for a grid the user has not clicked yet.
	 */
	private String typeKey = "all";
	private String pubdateKey = "all";
	
	private FilterItemClickListener filterItemClickListener;
	
	public FilterPopV(Context context, ChanlFg chanlFg){
		super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		init(context);
		this.chanlFg = chanlFg;
	}
	
    private void init(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.filter_pop_layout, null);
        topGrid = (GridView) view.findViewById(R.id.filterGridTop);
        topGrid.setOnItemClickListener(this);
        bottomGrid = (GridView) view.findViewById(R.id.filterGridBottom);
        bottomGrid.setOnItemClickListener(this);
        setContentView(view);
        setFocusable(true);
        setTouchable(true);
        // Color 0 is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.filter_pop_anim);
    }

	public void updateFilterData(
			ChanlFilterInfo pChanConfigInfo) {
		
		mChanConfigInfo = pChanConfigInfo;
		
		if(mChanConfigInfo != null && mChanConfigInfo.data.size() > 0){
			for(ChanlFiltConfigInfo mCtInfo:mChanConfigInfo.data){
				String mCtKeyStr = mCtInfo.key;
				
				// Groups with a null or empty key are skipped; keys other than the two known ones
				// are ignored.
				if(mCtKeyStr == null || mCtKeyStr.equals("")){
					continue;
				}
					
				if(mCtKeyStr.equals(typeStr)){
					// Only the first build marks option 0 as checked, and it throws if the options
					// list is empty. Later updates keep whatever checked flags the new data
					// carries.
					if(topAdapter == null){
						mCtInfo.options.get(0).checked = true;
						topAdapter = new ChanlFilterAdp(context, mCtInfo);
						topGrid.setAdapter(topAdapter);
					}else{
						topAdapter.updateAdapater(mCtInfo);
					}
				}else if(mCtKeyStr.equals(pubdateStr)){
					if(bottomAdapter == null){
						mCtInfo.options.get(0).checked = true;
						bottomAdapter = new ChanlFilterAdp(context, mCtInfo);
						bottomGrid.setAdapter(bottomAdapter);
					}else{
						bottomAdapter.updateAdapater(mCtInfo);
					}
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		ChanlFiltConfigInfo mCtInfo;
		ChanlFiltConfigItemInfo item;
		
		// Compares by identity to tell which grid was clicked. Clicks from either grid need the
		// tag_one and tag_two tags that the adapter sets on each cell.
		if(parent == topGrid){
			mCtInfo = (ChanlFiltConfigInfo) view.getTag(R.id.tag_one);
			item = (ChanlFiltConfigItemInfo) view.getTag(R.id.tag_two);
			mCtInfo.checked = false;
			item.checked = true;
			topAdapter.updateAdapater(mCtInfo);
			typeKey = item.key;
			
			// With typeIndex 0 and a click at position 2, option 0 is unchecked, option 2 is
			// checked, and typeIndex becomes 2.
			mCtInfo.options.get(typeIndex).checked = false;
			mCtInfo.options.get(position).checked = true;
			typeIndex = position;
			
			topAdapter.notifyDataSetChanged();
			
		}else if(parent == bottomGrid){
			mCtInfo = (ChanlFiltConfigInfo) view.getTag(R.id.tag_one);
			item = (ChanlFiltConfigItemInfo) view.getTag(R.id.tag_two);
			mCtInfo.checked = false;
			item.checked = true;
			bottomAdapter.updateAdapater(mCtInfo);
			pubdateKey = item.key;
			
			mCtInfo.options.get(pubdateIndex).checked = false;
			mCtInfo.options.get(position).checked = true;
			pubdateIndex = position;
			bottomAdapter.notifyDataSetChanged();
		}
		// Both listeners fire if both are set, and the OnItemClickListener fires first.
		if(null != mOnItemClickListener){
			mOnItemClickListener.onItemClick(pubdateKey, typeKey);
		}
		if(null != filterItemClickListener){
			filterItemClickListener.itemClick(typeKey, pubdateKey);
			// The popup closes only when a FilterItemClickListener is set.
			dismiss();
		}
		
	}

}
