/*
 * Fetches the movie list for one topic id and posts it on EventBus as EventHomeOther tagged with
 * that id, or posts EventError when the reply is blank or unsuccessful. loadOther stores the id
 * and runs the DataTask, whose listener builds the URL from the id and parses the reply.
 */
package com.obteren.android.phone.bin.home;

import com.obteren.android.phone.framework.data.DataTask;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.event.EventHomeOther;
import com.obteren.android.phone.share.info.InfoMovieBasePager;
import com.obteren.android.phone.util.Constant;
import com.obteren.android.phone.util.UtilString;

/**
 * 
 * Tab 中剩余Fragment 的数据获取
 * 
 */
public class HomeManager {
	public static final int TOPIC_TYPE_NEW = 2;
	public static final int TOPIC_TYPE_HOT = 3;
	public static final int TOPIC_TYPE_RECOMMEND = 4;
	private DataTask mDataTask;
	private int mType;

	public HomeManager(DataTask pDataTask) {
		mType = TOPIC_TYPE_NEW;
		mDataTask = pDataTask;
		// mLinstener is a field initializer, so it is already set when the constructor body hands
		// it to the task.
		mDataTask.setDataTaskListener(mLinstener);
	}

	public void loadOther(int pType) {
		mType = pType;
		mDataTask.execute();
	}

	private DataTask.DataTaskListener mLinstener = new DataTask.DataTaskListener() {

		@Override
		public void onPreExecute(DataTask dataTask) {
			StringBuffer tUrl = new StringBuffer();
			tUrl.append(Constant.URL_BASE);
			tUrl.append("topic/movies");
			tUrl.append("/");
			tUrl.append(mType);
			tUrl.append("/");
			tUrl.append("m");
			mDataTask.setUrl(tUrl.toString());
			mDataTask.addBaseParams();
		}

		@Override
		public void onPostExecute(int responseCode, String json,
				DataTask dataTask) {
			clear();
			if (UtilString.isBlank(json)) {
				EventBus.post(new EventError("数据获取为空"));
				return;
			}

			InfoMovieBasePager tData = mDataTask
					.loadFromJson(InfoMovieBasePager.class);
			if (tData == null || !tData.success) {
				EventBus.post(new EventError("数据获取失败"));
				return;
			}
			// mType is read when the reply arrives, so a loadOther call made in between changes
			// the id sent with this result.
			EventBus.post(new EventHomeOther(tData,mType));
		}
	};

	private void clear() {
		mDataTask.clear();
	}
}
