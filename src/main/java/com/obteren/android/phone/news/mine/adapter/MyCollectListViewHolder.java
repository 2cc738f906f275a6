/*
 * Holds the views of one collect list row and fills them from a CollectPlay item, loading the
 * cover image through FinalBitmap with a default picture.
 */
package com.obteren.android.phone.news.mine.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.news.mine.entity.CollectPlay;

import net.tsz.afinal.FinalBitmap;

/**
 * 个人中心我的收藏列表项视图类
 */
public class MyCollectListViewHolder {

	TextView mTxtName;
	ImageView mImgDel;
	ImageView mImgPic;
	Context context;

	public MyCollectListViewHolder(View view, Context ctx) {
		this.context = ctx;
		if (view != null) {
			mTxtName = (TextView) view
					.findViewById(R.id.collect_list_item_txt_name);
			mImgDel = (ImageView) view
					.findViewById(R.id.collect_list_item_btn_delete);

			mImgPic = (ImageView) view.findViewById(R.id.collect_list_item_img);
			
		}
	}

	public void setData(CollectPlay data, boolean isModeEdit, FinalBitmap fb) {
		mTxtName.setText(data.getTitle());
		
		mImgPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The default_land picture is decoded from resources on every call and passed as the image
		// used when loading fails.
		fb.display(mImgPic,
				data.getImgurl(), null,
				BitmapFactory.decodeResource(context.getResources(),
						R.drawable.default_land));


		// The delete icon shows only in edit mode. GONE removes it from the layout instead of
		// leaving a blank gap.
		if (isModeEdit) {
			mImgDel.setVisibility(View.VISIBLE);
		} else {
			mImgDel.setVisibility(View.GONE);
		}
	}
}
