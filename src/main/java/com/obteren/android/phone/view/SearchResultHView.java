/*
 * A search result row on the search list layout; bindData casts each item to MvBsInfo and shows
 * its title in textName, which the view injector fills.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.obj.BsInfo;
import com.obteren.android.phone.obj.MvBsInfo;

public class SearchResultHView extends BsV {
	public SearchResultHView(Context context) {
		super(context, R.layout.search_list_item);
	}

	@InjectView(R.id.search_result_item_name)
	TextView textName;

	public MvBsInfo tInfo;

	@Override
	public void initV() {
	}

	@Override
	public void loadData() {
	}

	@Override
	public void bindData(BsInfo po, int position) {
		// Every item bound here must be an MvBsInfo; any other BsInfo throws ClassCastException.
		tInfo = (MvBsInfo) po;
		textName.setText(tInfo.title);
	}
}
