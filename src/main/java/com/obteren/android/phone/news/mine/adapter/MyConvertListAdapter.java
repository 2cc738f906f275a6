/*
 * Shows each Convert in a two-line platform row: its content on the first line and its points
 * count on the second.
 */
package com.obteren.android.phone.news.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obteren.android.phone.news.mine.fragment.NewMyConvertListFragment;

import java.util.List;

/**
 * 积分兑换列表适配器类：每项显示兑换内容和所需积分
 */
public class MyConvertListAdapter extends ArrayAdapter<NewMyConvertListFragment.Convert> {

	public MyConvertListAdapter(Context ctx, List<NewMyConvertListFragment.Convert> converts) {
		super(ctx, android.R.layout.simple_list_item_2, android.R.id.text1, converts);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The superclass inflates or reuses the row and fills text1 with the item's toString,
		// which is then overwritten below; points 50 shows as "50 积分".
		View view = super.getView(position, convertView, parent);
		NewMyConvertListFragment.Convert convert = getItem(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(convert.getContent());
		((TextView) view.findViewById(android.R.id.text2)).setText(convert.getPoints() + " 积分");
		return view;
	}
}
