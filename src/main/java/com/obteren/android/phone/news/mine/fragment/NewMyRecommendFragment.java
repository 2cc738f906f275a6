/*
 * Shows recommended items for the current user and opens a detail screen when one is tapped.
 * onCreate builds a MineUserInfoTool and registers this fragment as its callback. processLogic
 * then attaches an adapter and requests recommendations, using genre text read through
 * MineDaoUtil. The tool answers through recommondCallBackDataCallBack or
 * recommondCallBackFailedByNet: both hide the progress bar, and then either refresh the list or
 * show the failure layout, whose button repeats the request.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.UidManager;
import com.obteren.android.phone.bin.detail.DetailFragment;
import com.obteren.android.phone.news.mine.adapter.RecommendPlayAdapter;
import com.obteren.android.phone.news.mine.entity.RecPlay;
import com.obteren.android.phone.news.mine.tool.MineDaoUtil;
import com.obteren.android.phone.news.mine.tool.MineUserInfoTool;
import com.obteren.android.phone.share.fragment.SharedFragmentActivity;
import com.obteren.android.phone.share.view.TitleView;

import java.util.List;

public class NewMyRecommendFragment extends NewBaseFragment implements
		AdapterView.OnItemClickListener, MineUserInfoTool.RecommondCallBack {

	@InjectView(R.id.recommondTitleView)
	TitleView titleView;
	@InjectView(R.id.recommendFragmentListView)
	ListView listView;
	@InjectView(R.id.recommondProgress)
	ProgressBar progress;
	@InjectView(R.id.recommendLoadBtn)
	Button loadBtn;
	@InjectView(R.id.recommendLoadFailed)
	LinearLayout loadLayout;
	private RecommendPlayAdapter recommendPlayAdapter;
	/**
	 * Null until a successful callback replaces it; onItemClick indexes into it by position.
	 */
	private List<RecPlay> list;
	private MineUserInfoTool mineUserInfoTool;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here so it exists before processLogic sends the first request; registering this
		// fragment is how the results come back.
		mineUserInfoTool = new MineUserInfoTool(getActivity());
		mineUserInfoTool.setRecommondCallBack(this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return createView(inflater, container, savedInstanceState,
				R.layout.news_recommend_fragment);
	}

	@Override
	protected void initConfig() {
	}

	@Override
	protected void findViewById() {
		titleView.setTitle("精彩推荐");
		titleView.showLeftImg();
		titleView.hideLeftTxt();

	}

	@Override
	protected void setListener() {
		listView.setOnItemClickListener(this);
		// The fragment itself handles this click, and onClick finishes the activity.
		titleView.mImgLeft.setOnClickListener(this);
		loadBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getRecommendData();
			}
		});
	}

	@Override
	protected void processLogic() {
		// The adapter starts with the still-null list; rows arrive later through updateAdapter.
		recommendPlayAdapter = new RecommendPlayAdapter(getActivity(), list);
		listView.setAdapter(recommendPlayAdapter);
		int len = MineDaoUtil.getInstance(getActivity()).findHistory();
		System.out.println("历史记录长度：" + len);
		getRecommendData();
	}

	/**
	 * 得到推荐的结果集
	 */
	private void getRecommendData() {
		String string = MineDaoUtil.getInstance(getActivity())
				.getTop3Type2String();
		System.out.println("推荐的题材：" + string);
		// Empty or null text falls back to the fixed value 全部; otherwise one trailing comma is
		// dropped, so "a,b," is sent as "a,b".
		if (!TextUtils.isEmpty(string)) {
			System.out.println("recString:" + string);
			if (string.endsWith(",")) {
				string = string.substring(0, string.length() - 1);
			}
			mineUserInfoTool.getRecommond(UidManager.getInstance().getUid(),
					string);
		} else {
			mineUserInfoTool.getRecommond(UidManager.getInstance().getUid(),
					"全部");
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position matches this list because the success callback passes the same list to
		// updateAdapter.
		RecPlay recPlay = list.get(position);
		Bundle bundle = new Bundle();
		// DetailFragment receives the item's mid under the key "id".
		bundle.putLong("id", recPlay.getMid());
		SharedFragmentActivity.startFragmentActivity(getActivity(),
				DetailFragment.class, bundle);

	}

	@Override
	public void onClick(View v) {
		// Here only the title's left image is wired to this handler, so any click closes the
		// screen.
		getActivity().finish();
	}

	@Override
	public void recommondCallBackDataCallBack(Object obj, boolean isSuccess) {
		// The progress bar is hidden whether the request succeeded or not.
		progress.setVisibility(View.GONE);
		if (isSuccess) {
			// The unchecked cast trusts the tool to deliver RecPlay items; keeping the list lets
			// taps resolve to the rows shown.
			List<RecPlay> objList = (List<RecPlay>) obj;
			list = objList;
			recommendPlayAdapter.updateAdapter(objList);
			loadLayout.setVisibility(View.GONE);
		} else {
			// getActivity is null once the fragment is detached; the toast is skipped then, but
			// the views are still updated.
			if (getActivity() != null)
				Toast.makeText(getActivity(), "数据获取失败", Toast.LENGTH_LONG).show();
			loadLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void recommondCallBackFailedByNet(String context) {
		System.out.println("recommondCallBackFailedByNet");
		// A network failure is handled like an unsuccessful data callback, leaving the retry
		// layout visible.
		progress.setVisibility(View.GONE);
		if (getActivity() != null)
			Toast.makeText(getActivity(), "数据获取失败", Toast.LENGTH_LONG).show();
		loadLayout.setVisibility(View.VISIBLE);
	}

}
