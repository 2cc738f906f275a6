/*
 * Fetches the poster list for the home page and posts it on EventBus as EventHomePostor, or posts
 * EventError when the reply is blank or unsuccessful. The topic id is fixed at TOPIC_TYPE_POSTOR.
 * loadPostor only runs the DataTask, whose listener builds the URL and parses the reply.
 */
package com.obteren.android.phone.bin.home;

import com.obteren.android.phone.framework.data.DataTask;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.event.EventHomePostor;
import com.obteren.android.phone.share.info.InfoMovieBasePager;
import com.obteren.android.phone.util.Constant;
import com.obteren.android.phone.util.UtilString;

/**
 * 
 * 首页焦点图的数据获取
 * 
 */
public class HomePostorManager {
	private static final int TOPIC_TYPE_POSTOR = 46;
	private DataTask mDataTaskPostor;
	private int mType;

	public HomePostorManager(DataTask pDataTask) {
		mType = TOPIC_TYPE_POSTOR;
		mDataTaskPostor = pDataTask;
		// mLinstenerPostor is a field initializer, so it is already non-null when this line
		// registers it.
		mDataTaskPostor.setDataTaskListener(mLinstenerPostor);
	}

	public void loadPostor() {
		mDataTaskPostor.execute();
	}

	private DataTask.DataTaskListener mLinstenerPostor = new DataTask.DataTaskListener() {

		@Override
		public void onPreExecute(DataTask dataTask) {
			StringBuffer tUrl = new StringBuffer();
			tUrl.append(Constant.URL_BASE);
			tUrl.append("topic/movies");
			tUrl.append("/");
			tUrl.append(mType);
			tUrl.append("/");
			// The URL is URL_BASE followed by topic/movies/46/xl, ending in xl where the other
			// topic lists end in m.
			tUrl.append("xl");
			mDataTaskPostor.setUrl(tUrl.toString());
			System.out.println("mDataTaskPostor--url:::" + tUrl.toString());
			mDataTaskPostor.addBaseParams();
		}

		@Override
		public void onPostExecute(int responseCode, String json,
				DataTask dataTask) {
			clear();
			if (UtilString.isBlank(json)) {
				EventBus.post(new EventError("焦点图获取为空"));
				return;
			}

			InfoMovieBasePager tData = mDataTaskPostor
					.loadFromJson(InfoMovieBasePager.class);
			if (tData == null || !tData.success) {
				EventBus.post(new EventError("焦点图获取失败"));
				return;
			}
			EventBus.post(new EventHomePostor(tData));
		}
	};

	private void clear() {
		mDataTaskPostor.clear();
	}
}
