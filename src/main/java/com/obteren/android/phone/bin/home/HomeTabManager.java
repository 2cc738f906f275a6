/*
 * Fetches the home tab list from URL_BASE followed by home/topics, parses it into InfoHomeTabList
 * and posts it as EventHomeTab, or posts EventError when the reply is blank or unsuccessful;
 * HomeFragment builds its HomeTabFragment from that event.
 */
package com.obteren.android.phone.bin.home;

import com.obteren.android.phone.bin.home.info.InfoHomeTabList;
import com.obteren.android.phone.framework.data.DataTask;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.event.EventHomeTab;
import com.obteren.android.phone.util.Constant;
import com.obteren.android.phone.util.UtilString;

/**
 * 
 * 首页 tab 标题的数据获取
 * 
 */
public class HomeTabManager {
	private DataTask mDataTask;

	public HomeTabManager(DataTask pDataTask) {
		mDataTask = pDataTask;
		// The listener field is initialized before the constructor body runs, so it is non-null
		// when registered here.
		mDataTask.setDataTaskListener(mLinstener);
	}

	public void loadTab() {
		mDataTask.execute();
	}

	private DataTask.DataTaskListener mLinstener = new DataTask.DataTaskListener() {

		@Override
		public void onPreExecute(DataTask dataTask) {
			StringBuffer tUrl = new StringBuffer();
			tUrl.append(Constant.URL_BASE);
			tUrl.append("home/topics");
			mDataTask.setUrl(tUrl.toString());
			mDataTask.addBaseParams();
		}

		@Override
		public void onPostExecute(int responseCode, String json,
				DataTask dataTask) {
			// Clearing the task before any check resets it on every path, including the early
			// error returns.
			clear();
			if (UtilString.isBlank(json)) {
				EventBus.post(new EventError("获取标题为空"));
				return;
			}

			InfoHomeTabList tData = mDataTask
					.loadFromJson(InfoHomeTabList.class);
			if (tData == null || !tData.success) {
				EventBus.post(new EventError("标题数据获取失败"));
				return;
			}
			EventBus.post(new EventHomeTab(tData));
		}
	};

	private void clear() {
		mDataTask.clear();
	}
}
