/*
 * Binds each VipItem to a news_my_vip_list_item row through a MyVipListViewHolder.
 */
package com.obteren.android.phone.news.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.obteren.android.phone.R;
import com.obteren.android.phone.news.mine.fragment.NewMyVipListFragment;

import java.util.List;

/**
 * 个人中心vip价格列表适配器类
 */
public class MyVipListAdapter extends ArrayAdapter<NewMyVipListFragment.VipItem> {

	public MyVipListAdapter(Context ctx, List<NewMyVipListFragment.VipItem> items) {
		super(ctx, R.layout.news_my_vip_list_item, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when none is offered for reuse; with a null parent the root's
		// layout attributes are not applied.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.news_my_vip_list_item, null);
		}
		// A new holder is made on every call and binds the item straight away; nothing is kept on
		// the view.
		new MyVipListViewHolder(convertView, getContext()).setData(getItem(position));
		return convertView;
	}
}
