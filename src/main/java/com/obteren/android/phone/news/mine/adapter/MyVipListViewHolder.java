/*
 * Holds the three text views of one VIP list row and fills them from a VipItem, with the price
 * followed by the yuan unit.
 */
package com.obteren.android.phone.news.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.news.mine.fragment.NewMyVipListFragment;

/**
 * 个人中心vip列表项视图类
 */
public class MyVipListViewHolder {

	TextView mTxtName;
	TextView mTxtContent;
	TextView mTxtPrice;
	Context context;

	public MyVipListViewHolder(View view, Context ctx) {
		this.context = ctx;
		if (view != null) {
			mTxtName = (TextView) view
					.findViewById(R.id.vip_name);
			
			mTxtContent = (TextView) view
					.findViewById(R.id.vip_content);
			
			mTxtPrice = (TextView) view
					.findViewById(R.id.vip_price);
		}
	}

	public void setData(NewMyVipListFragment.VipItem data) {
		mTxtName.setText(data.getName());
		mTxtContent.setText(data.getContent());
		// The price becomes text through string joining and is followed by a space and 元.
		mTxtPrice.setText(data.getPrice()+" 元");
	}
}
