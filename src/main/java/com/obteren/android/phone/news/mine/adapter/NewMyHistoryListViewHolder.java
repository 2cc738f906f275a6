/*
 * Holds the views of one watch history row and fills them with the title, the episode and the last
 * position watched.
 */
package com.obteren.android.phone.news.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.news.mine.entity.History;

/**
 * 个人中心我的历史列表项视图类
 */
public class NewMyHistoryListViewHolder {

	TextView mTxtName;
	TextView mTxtRecord;
	ImageView mImgDelete;

	public NewMyHistoryListViewHolder(View view) {

		if (view != null) {
			mTxtName = (TextView) view
					.findViewById(R.id.my_history_item_title);
			mTxtRecord = (TextView) view
					.findViewById(R.id.my_history_item_record);
			
			mImgDelete = (ImageView) view
					.findViewById(R.id.history_list_item_btn_delete);
		}
	}

	public void setData(History item, boolean isModeEdit) {

		// currentIndex counts from zero, so index 0 shows as episode 1.
		mTxtName.setText(item.getTitle() + "  " + "第 "+(item.getCurrentIndex()+1)+" 集");
		
		// recordTime is in milliseconds: 125000 gives 125000/60000 = 2 分 and 125 % 60 = 5 秒.
		mTxtRecord.setText("上次观看至  "+( item.getRecordTime()/(1000*60))+" 分  "+(item.getRecordTime()/1000)%60+" 秒处");
		
		if(isModeEdit) {
			mImgDelete.setVisibility(View.VISIBLE);
		} else {
			mImgDelete.setVisibility(View.GONE);
		}
	}
}
