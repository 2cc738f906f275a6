/*
 * Test screen with a single button that asks MineUserInfoTool for the current user's collection.
 * The tool is created in onCreate with this fragment registered as its callback, so it must exist
 * before the view's button can be pressed. All four callback methods are empty, so results and
 * network failures are discarded; lifecycle steps are printed to standard output.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obteren.android.phone.R;
import com.obteren.android.phone.UidManager;
import com.obteren.android.phone.news.mine.tool.MineUserInfoTool;

public class TestFragment extends Fragment implements MineUserInfoTool.CollectPlayCallBack {

	private MineUserInfoTool infoTool;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		infoTool = new MineUserInfoTool(getActivity());
		infoTool.setCollectPlayCallBack(this);
		System.out.println("TestFragment-oncreate");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the root's layout params come from the layout file
		// alone.
		View v = inflater.inflate(R.layout.news_test_fragment, null);
		Button btn = (Button) v.findViewById(R.id.fragmentTestBtn);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				infoTool.getCollect(UidManager.getInstance().getUid());
			}
		});
		System.out.println("TestFragment-oncreateView");
		return v;
	}
	/**
	 * Empty, so add, get and delete results from the tool go unused here.
	 */
	@Override
	public void addCollectDataCallBack(Object obj, boolean isSuccess) {
	}

	@Override
	public void getCollectDataCallBack(Object obj, boolean isSuccess) {
	}

	@Override
	public void deleteCollectDataCallBack(Object obj, boolean isSuccess) {
	}

	@Override
	public void collectFailedByNet(String msg) {
	}
}
