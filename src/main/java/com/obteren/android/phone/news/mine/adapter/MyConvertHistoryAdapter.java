/*
 * Lists each string of records as one row of the platform's single-line item layout, showing the
 * string itself.
 */
package com.obteren.android.phone.news.mine.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 积分兑换记录列表适配器类：每项一条记录
 */
public class MyConvertHistoryAdapter extends ArrayAdapter<String> {

	public MyConvertHistoryAdapter(Context ctx, String[] records) {
		super(ctx, android.R.layout.simple_list_item_1, records);
	}
}
