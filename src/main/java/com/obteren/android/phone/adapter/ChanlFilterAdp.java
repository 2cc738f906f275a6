/*
 * Adapter for a filter option list that shows the options of one ChanlFiltConfigInfo, one TextView
 * per option, with the TextView's selected state following the option's checked flag.
 * updateAdapater swaps in a new config and redraws. Each row view carries the config, the option
 * and its TextView as keyed tags, so code that holds only the row view can read all three.
 */
package com.obteren.android.phone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.obj.ChanlFiltConfigInfo;
import com.obteren.android.phone.obj.ChanlFiltConfigItemInfo;
import com.obteren.android.phone.utils.Util;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class ChanlFilterAdp extends BaseAdapter {
	private Context context;
	private List<ChanlFiltConfigItemInfo> list;
	private ChanlFiltConfigInfo mCtInfo;

	public ChanlFilterAdp(Context context, ChanlFiltConfigInfo pCtInfo) {
		this.context = context;
		this.mCtInfo = pCtInfo;
		// The config and its options list must be non-null, because getCount and getView read the
		// list directly.
		this.list = pCtInfo.options;
	}

	private void setData(ChanlFiltConfigInfo pCtInfo) {
		mCtInfo = pCtInfo;
		list = pCtInfo.options;
	}

	public void updateAdapater(ChanlFiltConfigInfo pCtInfo) {
		setData(pCtInfo);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Holder pattern: inflate the row once, keep its title view in the view's plain tag, and
		// read it back when the list recycles the row.
		if (convertView == null) {

			convertView = View.inflate(context, R.layout.filter_pop_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.filterItemTitle);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ChanlFiltConfigItemInfo item = list.get(position);
		holder.title.setText(item.name);

		if (item.checked) {
			holder.title.setSelected(true);
		} else {
			holder.title.setSelected(false);
		}

		// The keyed tags are set on every call, not only on inflate, because a recycled row must
		// point at the option it now shows.
		convertView.setTag(R.id.tag_one, mCtInfo);
		convertView.setTag(R.id.tag_two, item);
		convertView.setTag(R.id.tag_three, holder.title);

		return convertView;
	}

	private void setOnclickLis(final TextView pTv) {
		pTv.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					Util.scaleSize(pTv);

					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:

					Util.canScale(pTv);
					break;
				}
				return false;
			}
		});
	}

	// holder类
	static class ViewHolder {
		TextView title;
	}
}
