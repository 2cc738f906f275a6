/*
 * Shows one numbered grid cell per video of a DetMvInfo, highlights the current episode, and
 * starts playback when a cell is tapped. mCurrentIndex is 1-based while grid positions start at 0,
 * so cell p is highlighted when p equals mCurrentIndex minus 1. Playing posts an EventPlayView on
 * EventBus. A logged-out user may play only the first two cells; for later cells the chosen number
 * is saved to shared preferences and CommActivity is started instead. onResume restores that saved
 * number once a phone number or user id is stored.
 */
package com.obteren.android.phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.activity.CommActivity;
import com.obteren.android.phone.activity.PlayDetActivity;
import com.obteren.android.phone.data.MyLoginData;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.DetLisEpisodeInfo;
import com.obteren.android.phone.obj.DetMvInfo;
import com.obteren.android.phone.obj.event.EventBus;
import com.obteren.android.phone.obj.event.EventPlayView;
import com.obteren.android.phone.utils.UtilStatistics;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class DetEpisodeFg extends BsFragment implements
		AdapterView.OnItemClickListener {

	private DetMvInfo mDetInfo;
	private String mImgUrl;

	@InjectView(R.id.detail_episode_grd)
	GridView mGrd;
	private ArrayList<DetLisEpisodeInfo> mLisEpdInfo = new ArrayList<DetLisEpisodeInfo>();
	/**
	 * 1-based episode number; the default 1 highlights the first cell.
	 */
	private int mCurrentIndex = 1;
	MyAdapter mAdp;
	private static final String mPage = "DetailEpisodeFragment";
	
	/**
	 * Redraws the grid so the highlight follows the new index. Before the adapter exists it only
	 * stores the value.
	 */
	public void setmCurrentIndex(int mCurrentIndex) {
		this.mCurrentIndex = mCurrentIndex;
		
		if (mAdp != null) {
			mAdp.notifyDataSetChanged();
		}
	}

	/**
	 * The activity is pushed here and removed again in onDestroy.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
		return super.onCreateView(R.layout.detail_episode, inflater, container,
				savedInstanceState);
	}

	public void setData(DetMvInfo pDetInfo, Object pVideoFragment,
			int pCurrentIndex,String imgUrl) {
		if (pDetInfo != null) {

			mDetInfo = pDetInfo;
			mCurrentIndex = pCurrentIndex;
			mImgUrl = imgUrl;
			fillView();
		}
	}

	@Override
	protected void initFg() {

	}

	@Override
	protected void loadData() {
		if (mDetInfo != null) {
			fillView();
		}
	}

	/**
	 * Returns when there is no info or no videos. The adapter is attached only while the grid has
	 * none; later calls just refresh it. The cell count comes from mDetInfo.videos.length, not
	 * from mLisEpdInfo.
	 */
	private void fillView() {

		if (mDetInfo == null || mDetInfo.videos.length <= 0) {
			return;
		}

		for (int i = 0; i < mDetInfo.videos.length; i++) {
			DetLisEpisodeInfo tInfo = new DetLisEpisodeInfo();
			tInfo.title = (i + 1) + "";
			if (i == mCurrentIndex - 1) {// 当前集索引
				tInfo.isSelected = true;
			}
			mLisEpdInfo.add(tInfo);
		}

		if (mGrd != null && mGrd.getAdapter() == null) {
			if (mAdp == null) {
				mAdp = new MyAdapter();
			}
			mGrd.setAdapter(mAdp);
			mGrd.setOnItemClickListener(this);
		} else if (mAdp != null) {
			mAdp.notifyDataSetChanged();
		}
	}

	/**
	 * Tapping the highlighted cell does nothing. The highlight moves before the login check, so a
	 * blocked cell still shows as selected. For example, a logged-out tap on position 2 stores
	 * "3", starts CommActivity and posts no play event.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		if(position == mCurrentIndex -1){
			return;
		}
		
		/**
		 * 设置当前选中集，改变界面显示
		 */
		setmCurrentIndex(position + 1);
		
		final boolean isPlay;
		/**
		 * 验证是否登录
		 */
		if (MyLoginData.isLogin()) {
			isPlay = true;
		} else {
			/**
			 * 判断未登录前播放剧集,是否超过两集
			 */
			if(position < 2){
				isPlay = true;
			}else{
				isPlay = false;
				UtilsManager.getInstance().spUtils.putString("mCurrentPlayNum", (position + 1)+"");
				Intent it = new Intent(activity, CommActivity.class);
				PlayDetActivity.isLogining = true;
				activity.startActivity(it);
			}
		}
		if(isPlay){
			GoPlay(position);
		}
	}
	
	/**
	 * Stores the 1-based episode on the info, then posts event code 100 carrying that info,
	 * followed by two statistics calls.
	 */
	private void GoPlay(final int position){
		mDetInfo.setCurrentIndex(position + 1);
		EventBus.post(new EventPlayView(100, mDetInfo));
		UtilStatistics.umengTimeCord("点击时间");
		UtilStatistics.Log("第一步");
		String imgUrl = mImgUrl;
	}

	@Override
	public void onDetach() {

		super.onDetach();
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		UtilsManager.getInstance().mUtilActivity.removeActivityFromStack(activity);
	}
	

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPage);
		MobclickAgent.onPause(activity);
	}
	
	/**
	 * Runs before super.onResume. If either id is stored, a saved episode number is parsed from
	 * its string form and becomes the highlighted cell.
	 */
	@Override
	public void onResume() {
		String phoneNum = UtilsManager.getInstance().spUtils.getString("phoneNum");
		String otherNum = UtilsManager.getInstance().spUtils.getString("userId");
		if (phoneNum != null || otherNum != null) {
			String mCurrentPlayNum = UtilsManager.getInstance().spUtils.getString("mCurrentPlayNum", null);
			if(mCurrentPlayNum != null){
				int mPlayNum = Integer.parseInt(mCurrentPlayNum);
				setmCurrentIndex(mPlayNum);
			}		
		}
		super.onResume();
		MobclickAgent.onPageStart(mPage);
		MobclickAgent.onResume(activity);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * The cell count follows videos.length, and getItem and getItemId return fixed values. getView
	 * looks up its views on every bind, without a holder.
	 */
	class MyAdapter extends BaseAdapter {

		private ImageView iv;
		private TextView tv;

		@Override
		public int getCount() {
			return mDetInfo.videos.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = View.inflate(activity,
						R.layout.detail_episode_item, null);
			}
			RelativeLayout detail_root = (RelativeLayout) convertView
					.findViewById(R.id.detail_episode_lin_root);
			tv = (TextView) convertView
					.findViewById(R.id.detail_episode_item_txt);
			tv.setText((position + 1) + "");
			iv = (ImageView) convertView.findViewById(R.id.detail_grd_item_iv);

			// The current cell gets orange text and the selected background; every other cell is
			// reset to the defaults because views are recycled.
			if (position == mCurrentIndex - 1) {
				tv.setTextColor(getResources().getColor(R.color.orange));
				detail_root
						.setBackgroundResource(R.drawable.grid_item_select_bg);
			} else {
				tv.setTextColor(getResources().getColor(R.color.someblack));
				detail_root
						.setBackgroundResource(R.drawable.detail_episode_item_bg_defalut);
			}

			return convertView;
		}

	}

}
