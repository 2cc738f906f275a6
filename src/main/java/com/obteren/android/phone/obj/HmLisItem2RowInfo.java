/*
 * Home list row model carrying a title, id, paging numbers and its movies, either as a list or as
 * a two-item pair, and holding references to the top, title and item views set for it.
 */
package com.obteren.android.phone.obj;

import com.obteren.android.phone.view.HmTopPostV;
import com.obteren.android.phone.view.PostItemRw2ClTitleV;
import com.obteren.android.phone.view.PostItemRw2ClV;

import java.util.ArrayList;

public class HmLisItem2RowInfo {
	public String title = "";
	public int tid;
	// 数据集合
	public ArrayList<MvBsInfo> vidLisInfo;

	public HmMvH2Info vidH2Info;
	public int total_page;
	public int cur_page;

	/**
	 * Set from outside; stays null until setTopView is called.
	 */
	private HmTopPostV topView;

	public HmTopPostV getTopView() {
		return topView;
	}

	public void setTopView(HmTopPostV topView) {
		this.topView = topView;
	}

	/**
	 * Stays null until setTmTitleView is called.
	 */
	private PostItemRw2ClTitleV tmTitleView;

	public PostItemRw2ClTitleV getTmTitleView() {
		return tmTitleView;
	}

	public void setTmTitleView(PostItemRw2ClTitleV tmTitleView) {
		this.tmTitleView = tmTitleView;
	}

	/**
	 * Stays null until setTmView is called.
	 */
	private PostItemRw2ClV tmView;

	public PostItemRw2ClV getTmView() {
		return tmView;
	}

	public void setTmView(PostItemRw2ClV tmView) {
		this.tmView = tmView;
	}
}
