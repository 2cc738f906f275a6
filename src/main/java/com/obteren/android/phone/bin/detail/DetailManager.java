/*
 * Fetches a movie's details and reports the outcome on the event bus. loadDetailBase records the
 * request type and movie id, then runs the data task. The task calls onPreExecute, which builds
 * the URL from those fields, and then onPostExecute, which parses the reply and posts
 * EventDetailBase on success or EventError otherwise.
 */
package com.obteren.android.phone.bin.detail;

import com.obteren.android.phone.framework.data.DataTask;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.share.event.EventDetailBase;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.info.InfoMovieDetail;
import com.obteren.android.phone.util.Constant;
import com.obteren.android.phone.util.UtilString;

public class DetailManager implements DataTask.DataTaskListener
{
	public static final int TYPE_DETAIL_BASE = 0x01;//详情信息
	
	private DataTask mDataTask;
	
	private int mType;//执行数据异步获取的类型
	
	private long mMovieId;
	
	public DetailManager(DataTask pDataTask)
	{
		mDataTask = pDataTask;
		mDataTask.setDataTaskListener(this);
	}
	@Override
	public void onPreExecute(DataTask dataTask)
	{
		StringBuffer tUrl = new StringBuffer();
		switch (mType) 
		{
		case TYPE_DETAIL_BASE:
			// For movie id 42 the URL becomes Constant.URL_BASE followed by movie/get/42. Any
			// other type leaves the URL empty.
			tUrl.append(Constant.URL_BASE);
			tUrl.append("movie/get");
			tUrl.append("/");
			tUrl.append(mMovieId);
			break;
		default:
			break;
		}
		mDataTask.setUrl(tUrl.toString());
		System.out.println("tUrl.toString():"+tUrl.toString());
		mDataTask.addBaseParams();
	}

	@Override
	public void onPostExecute(int responseCode, String json, DataTask dataTask)
	{
		System.out.println("InfoMovieDetail-json："+json);
		ML.i("test", "DetailManager:"+json);
		clear();
		switch (mType) 
		{
		case TYPE_DETAIL_BASE:
			// A blank reply and a reply whose success flag is false post errors with different
			// messages, so the listener's toast tells them apart.
			if(UtilString.isBlank(json))
			{
				EventBus.post(new EventError("详情基本信息获取为空"));
				break;
			}
			InfoMovieDetail tData = mDataTask.loadFromJson(InfoMovieDetail.class);
			if(tData != null && tData.success)
			{
				EventBus.post(new EventDetailBase(tData));
			} 
			else 
			{
				EventBus.post(new EventError("详情基本信息获取失败"));
			}
			break;
		default:
			break;
		}
	}
	//=================================获取影片详情===============================================================
	public void loadDetailBase(long pMovieId)
	{
		mType = TYPE_DETAIL_BASE;
		mMovieId = pMovieId;
		mDataTask.execute();
	}
	private void clear()
	{
		mDataTask.clear();
	}
}
