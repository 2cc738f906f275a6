/*
 * Lists recommended plays for the personal center, each row showing a poster loaded by
 * FinalBitmap, a VIP badge and a shortened intro. Rows reuse their inflated views through a
 * ViewHolder kept in the view's tag. updateAdapter swaps the data and refreshes the list.
 */
package com.obteren.android.phone.news.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.news.mine.entity.RecPlay;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 个人中的心为你推荐的影片 的adapter
 * 
 * 
 * 
 */
public class RecommendPlayAdapter extends BaseAdapter {

	private List<RecPlay> list;
	private LayoutInflater inflater;
	private FinalBitmap mFinalBitmap;
	private Bitmap failedBm;

	/**
	 * 默认的构造器
	 * 
	 * @param context
	 * @param list
	 */
	public RecommendPlayAdapter(Context context, List<RecPlay> list) {
		inflater = LayoutInflater.from(context);
		setData(list);
		mFinalBitmap = FinalBitmap.create(context);// 初始化FinalBitmap模块

		// The fallback poster is decoded once here and shared by every row, rather than decoded in
		// each getView call.
		failedBm = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.default_land);
	}

	private void setData(List<RecPlay> list) {
		// A null list becomes an empty one, so getCount returns 0 instead of dereferencing null.
		if (list == null) {
			this.list = new ArrayList<RecPlay>();
		} else {
			this.list = list;
		}
	}

	/**
	 * 更新adapter中的数据
	 * 
	 * @param list
	 */
	public void updateAdapter(List<RecPlay> list) {
		setData(list);
		this.notifyDataSetChanged();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.news_recommend_list_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.recommendItemImageView);
			holder.vipView = (ImageView) convertView
					.findViewById(R.id.recommendItemVip);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.recommendItemContentText);
			// The tag keeps the looked-up views, so a recycled row skips the findViewById calls in
			// the else branch.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RecPlay recPlay = list.get(position);
		String content = recPlay.getIntro();
		// Intros longer than 36 characters are cut to 36, and the suffix is added either way. A
		// 50-character intro shows its first 36 plus "...【详情】"; a 20-character one shows all 20
		// plus the same suffix.
		if (content.length() > 36) {
			content = content.substring(0, 36);
		}
		content = content + "...【详情】";
		holder.contentText.setText(content);

		// Any charge above zero marks the play as VIP.
		if (recPlay.getCharge() > 0) {
			// 该影片是VIP影片
			holder.vipView.setVisibility(View.VISIBLE);
		} else {
			// 表示不是VIP影片
			holder.vipView.setVisibility(View.GONE);
		}
		mFinalBitmap.display(holder.imageView, recPlay.getImgurl(), null,
				failedBm);
		System.out.println("recPlay.getImgurl():" + recPlay.getImgurl());

		return convertView;
	}

	class ViewHolder {

		ImageView imageView;
		ImageView vipView;
		TextView contentText;

	}
}
