/*
 * One row of search history, inflated from a layout, showing the title of an MvBsInfo. Clicks on
 * the name area and on the delete area both go to the OnClickLis given at construction, together
 * with the row's data and vOnClick or btOnClick, so the single callback can tell them apart.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.obj.MvBsInfo;
import com.obteren.android.phone.observer.OnClickLis;

public class SearchHstListV extends LinearLayout implements View.OnClickListener {
	
	/**
	 * Codes passed to UiOnClick: vOnClick for the name area, btOnClick for the delete area.
	 */
	public static final int	vOnClick	= 1;
	public static final int	btOnClick	= 2;
	
	private View mSechHstLstV;
	private TextView mTitleTv;
	private Context mContext;
	
	private OnClickLis mUiOnClick;
	
	private MvBsInfo mData;
	
	
	public SearchHstListV(Context pContext,OnClickLis pUiOnClick) {
		super(pContext);
		mContext = pContext;
		mUiOnClick = pUiOnClick;
		mSechHstLstV = View.inflate(mContext, R.layout.search_list_item, null);
		addView(mSechHstLstV);
		initView();
	}
	
	protected void initView() {
		mTitleTv = (TextView) findViewById(R.id.search_result_item_name);
		
		LinearLayout sechHisDelByTid = (LinearLayout) findViewById(R.id.search_his_del_tid_ll);
		LinearLayout sechHisItemName = (LinearLayout) findViewById(R.id.search_result_item_name_ll);
		
		sechHisItemName.setOnClickListener(this);
		
		// The delete area is made visible here; SearchResultHView uses the same layout.
		sechHisDelByTid.setVisibility(View.VISIBLE);
		sechHisDelByTid.setOnClickListener(this);
	}
	
	public void setData(MvBsInfo pData) {
		// A null argument keeps the previous data and title.
		if (pData != null) {
			mData = pData;
			mTitleTv.setText(mData.title);
		}
	}
	
	public MvBsInfo getData() {
		return mData;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search_result_item_name_ll :
				// Sends whatever setData last stored, which is null if setData was never called.
				mUiOnClick.UiOnClick(mData,vOnClick);
				break;
			case R.id.search_his_del_tid_ll :
				mUiOnClick.UiOnClick(mData,btOnClick);
				break;
			default :
				break;
		}
	}
	
}
