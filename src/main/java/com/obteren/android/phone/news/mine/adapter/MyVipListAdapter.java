package com.obteren.android.phone.news.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obteren.android.phone.R;
import com.obteren.android.phone.news.mine.fragment.NewMyVipListFragment;

import java.util.List;

/**
 * 个人中心vip价格列表适配器类
 */
public class MyVipListAdapter extends BaseAdapter {

	private Context ctx;
	private List<NewMyVipListFragment.VipItem> items;

	public MyVipListAdapter(Context ctx, List<NewMyVipListFragment.VipItem> items) {
		this.ctx = ctx;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.news_my_vip_list_item, null);
		}
		new MyVipListViewHolder(convertView, ctx).setData(items.get(position));
		return convertView;
	}
}
