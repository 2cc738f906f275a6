/*
 * Holds a list of History entries and binds each to a row through NewMyHistoryListViewHolder. The
 * holder's delete image removes an entry both from the local database and from the list.
 */
package com.obteren.android.phone.news.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obteren.android.phone.R;
import com.obteren.android.phone.news.mine.entity.History;
import com.obteren.android.phone.news.mine.tool.MineDaoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心观看历史列表适配器类，编辑模式下每项可删除
 */
public class NewMyHistoryListAdapter extends BaseAdapter {

	private Context ctx;
	private List<History> histories;
	private boolean isModeEdit;

	public NewMyHistoryListAdapter(Context ctx) {
		this.ctx = ctx;
		histories = new ArrayList<History>();
	}

	public void setDate(List<History> histories) {
		// Keeps the given list itself, so deletions made here also remove entries from the
		// caller's list; the new data shows only after notifyDataSetChanged.
		this.histories = histories;
	}

	public void setModeEdit(boolean isModeEdit) {
		// Does not refresh rows on its own; call notifyDataSetChanged for the edit flag to reach
		// getView.
		this.isModeEdit = isModeEdit;
	}

	@Override
	public int getCount() {
		return histories.size();
	}

	@Override
	public Object getItem(int position) {
		return histories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.news_my_history_list_item, null);
		}
		final History item = histories.get(position);
		NewMyHistoryListViewHolder mHolder = new NewMyHistoryListViewHolder(convertView);
		mHolder.setData(item, isModeEdit);
		// Set on every call because a reused row would otherwise keep the listener bound to the
		// item it showed before.
		mHolder.mImgDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MineDaoUtil.getInstance(ctx).deleteRecordById(item.getId());
				histories.remove(item);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
