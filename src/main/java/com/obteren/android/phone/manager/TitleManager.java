/*
 * Drives one shared title bar. init looks up the bar's views in the given activity and registers
 * this instance as their click listener. Each show method sets which views are visible, and their
 * text or icons, for one kind of screen. showMainTitle, showChannelTitle and showMysettingTitle
 * also store plain strings in oneTag and towTag, which onClick compares to decide what the
 * right-hand buttons do: switch tabs through the TabsChangLis, or open search or history through
 * LaunchFgActivity. init must run before any show method, and setTabListener must run before the
 * main-screen cache button is tapped.
 */
package com.obteren.android.phone.manager;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.fragment.LaunchFgActivity;
import com.obteren.android.phone.fragment.MyHstFg;
import com.obteren.android.phone.fragment.SearchFg;
import com.obteren.android.phone.observer.TabsChangLis;
import com.obteren.android.phone.utils.UtilStatistics;

public class TitleManager implements View.OnClickListener {

	/**
	 * Created eagerly, so getInstance never returns null, but its views stay null until init runs.
	 */
	private static TitleManager instance = new TitleManager();

	private Activity main;
	private TextView title, userInfo;
	public TextView editBottom;

	public RelativeLayout mainContainer;
	public ImageView titleLeft;
	private TextView titleLeftMiddle;
	private TextView titleMiddle;
	public ImageView titleRightOne;
	public ImageView titleRightTow;
	private ImageView titleRightThree;
	private ImageView titleLogo;

	private ImageView mainTilteMiddle;

	private TabsChangLis mTabsLis;
	/**
	 * Action markers that onClick reads for titleRightOne and titleRightTow. They are strings
	 * compared with equals, not resource ids, and they stay null until a show method sets them.
	 */
	private String oneTag = null;
	private String towTag = null;
	private RelativeLayout title_main_left_rl;
	private int isReturn;

	private TitleManager() {

	}

	public static TitleManager getInstance() {
		return instance;
	}

	public void init(Activity main) {
		this.main = main;
		mainContainer = (RelativeLayout) main
				.findViewById(R.id.title_navigation);
		titleLogo = (ImageView) main.findViewById(R.id.title_main_logo); // 左
		titleLeft = (ImageView) main.findViewById(R.id.title_main_left); // 左
		title_main_left_rl = (RelativeLayout) main
				.findViewById(R.id.title_main_left_rl);
		titleLeftMiddle = (TextView) main
				.findViewById(R.id.title_main_left_middle);
		titleMiddle = (TextView) main.findViewById(R.id.title_main_middle);// 中间
		titleRightThree = (ImageView) main
				.findViewById(R.id.title_main_right_three); // 右边倒数第二个：搜索
		titleRightTow = (ImageView) main.findViewById(R.id.title_main_right_tow); // 右边倒数第一个：历如史
		titleRightOne = (ImageView) main.findViewById(R.id.title_main_right_one);// 右边第一个
		editBottom = (TextView) main.findViewById(R.id.title_main_edit_bottom); // 历史记录编辑

		// Only these four views get the listener. titleLeft itself is not registered, so back taps
		// arrive through its container.
		titleRightThree.setOnClickListener(this);
		titleRightTow.setOnClickListener(this);
		titleRightOne.setOnClickListener(this);
		title_main_left_rl.setOnClickListener(this);
	}

	public void setTabListener(TabsChangLis pTabsLis) {
		this.mTabsLis = pTabsLis;
	}

	public void showMainTitle() {
		titleLogo.setVisibility(View.VISIBLE);
		titleRightThree.setVisibility(View.VISIBLE);
		titleRightTow.setVisibility(View.VISIBLE);
		titleRightOne.setVisibility(View.VISIBLE);
		title_main_left_rl.setVisibility(View.GONE);
		titleLeftMiddle.setVisibility(View.GONE);
		titleMiddle.setVisibility(View.GONE);
		editBottom.setVisibility(View.GONE);
		titleRightThree
				.setBackgroundResource(R.drawable.title_navigation_search);
		titleRightTow.setBackgroundResource(R.drawable.title_navigation_record);
		titleRightOne.setBackgroundResource(R.drawable.title_navigation_cache);
		// onClick matches this exact string to log home_cache_click and send right-one taps to tab
		// 5.
		oneTag = "R.drawable.det_bottom_cache";
		towTag = "R.drawable.title_navigation_record";
	}

	public void showChannelTitle(String text) {
		titleLogo.setVisibility(View.GONE);
		title_main_left_rl.setVisibility(View.GONE);
		titleLeftMiddle.setVisibility(View.GONE);
		titleRightThree.setVisibility(View.VISIBLE);
		editBottom.setVisibility(View.GONE);
		titleRightThree
				.setBackgroundResource(R.drawable.title_navigation_search);
		// titleRightTow gets the channel icon and towTag is set to search, but the button is set
		// to GONE a few lines below, so it takes no taps in this layout.
		titleRightTow.setBackgroundResource(R.drawable.title_navigation_channel);
		titleMiddle.setVisibility(View.VISIBLE);
		titleRightTow.setVisibility(View.GONE);
		titleRightOne.setVisibility(View.GONE);
		titleMiddle.setText(text);
		// With this oneTag, onClick ignores right-one taps.
		oneTag = "R.drawable.title_navigation_channel";
		towTag = "R.drawable.title_navigation_search";
	}

	public void showMysettingTitle(String text) {
		titleLogo.setVisibility(View.GONE);
		title_main_left_rl.setVisibility(View.GONE);
		titleLeftMiddle.setVisibility(View.GONE);
		titleRightThree.setVisibility(View.VISIBLE);
		titleRightTow.setVisibility(View.GONE);
		editBottom.setVisibility(View.GONE);
		titleMiddle.setVisibility(View.VISIBLE);
		titleRightOne.setVisibility(View.GONE);
		titleMiddle.setText(text);
		titleRightThree
				.setBackgroundResource(R.drawable.title_navigation_search);
		// towTag keeps whatever an earlier show method set, since titleRightTow is hidden here.
		oneTag = "R.drawable.title_navigation_search";
	}

	/**
	 * Shows only the middle text. The tags are left as they were, since every right-hand button is
	 * hidden.
	 */
	public void showMyCenterTitle(String text) {
		titleLogo.setVisibility(View.GONE);
		title_main_left_rl.setVisibility(View.GONE);
		titleLeftMiddle.setVisibility(View.GONE);
		titleRightThree.setVisibility(View.GONE);
		titleRightTow.setVisibility(View.GONE);
		editBottom.setVisibility(View.GONE);
		titleMiddle.setVisibility(View.VISIBLE);
		titleRightOne.setVisibility(View.GONE);
		titleMiddle.setText(text);

	}

	public void showCacheTitle(String text) {
		titleLogo.setVisibility(View.GONE);
		titleMiddle.setVisibility(View.GONE);
		titleRightThree.setVisibility(View.GONE);
		titleRightTow.setVisibility(View.GONE);
		titleRightOne.setVisibility(View.GONE);
		editBottom.setVisibility(View.GONE);
		title_main_left_rl.setVisibility(View.VISIBLE);
		titleLeftMiddle.setVisibility(View.VISIBLE);
		titleLeftMiddle.setText(text);
		isReturn = 1;
	}

	public void showPasswordTitle(String text) {
		titleLogo.setVisibility(View.GONE);
		titleLeftMiddle.setVisibility(View.GONE);
		titleRightThree.setVisibility(View.GONE);
		titleRightTow.setVisibility(View.GONE);
		titleRightOne.setVisibility(View.GONE);
		editBottom.setVisibility(View.GONE);
		title_main_left_rl.setVisibility(View.VISIBLE);
		titleMiddle.setVisibility(View.VISIBLE);
		titleMiddle.setText(text);
	}

	/**
	 * Sets the same visibility as showMyHistoryTitle. Both show editBottom, the public label that
	 * callers use for editing.
	 */
	public void showCacheEditTitle(String text) {
		titleLogo.setVisibility(View.GONE);
		titleLeftMiddle.setVisibility(View.GONE);
		titleRightThree.setVisibility(View.GONE);
		titleRightTow.setVisibility(View.GONE);
		titleRightOne.setVisibility(View.GONE);
		editBottom.setVisibility(View.VISIBLE);
		title_main_left_rl.setVisibility(View.VISIBLE);
		titleMiddle.setVisibility(View.VISIBLE);
		titleMiddle.setText(text);

	}
	
	public void showMyHistoryTitle(String text) {
		titleLogo.setVisibility(View.GONE);
		titleLeftMiddle.setVisibility(View.GONE);
		titleRightThree.setVisibility(View.GONE);
		titleRightTow.setVisibility(View.GONE);
		titleRightOne.setVisibility(View.GONE);
		editBottom.setVisibility(View.VISIBLE);
		title_main_left_rl.setVisibility(View.VISIBLE);
		titleMiddle.setVisibility(View.VISIBLE);
		titleMiddle.setText(text);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The left container acts as back and hands off to the activity's own back handling.
		case R.id.title_main_left_rl:
			main.onBackPressed();
			break;
		case R.id.title_main_right_three:
			UtilStatistics.umengStatistics(main, "home_search_click");
			LaunchFgActivity.startFragmentActivity(main,SearchFg.class,null);
			break;
		case R.id.title_main_right_one:
			// For example, after showMainTitle a tap here logs home_cache_click and asks the tab
			// listener for tab 5. After showMysettingTitle the same tap opens SearchFg instead.
			if (oneTag.equals("R.drawable.det_bottom_cache")) {
				UtilStatistics.umengStatistics(main, "home_cache_click");
				mTabsLis.tabsChanged(5);
			} else if (oneTag.equals("R.drawable.title_navigation_channel")) {
				// nothing to do for the channel title
			} else if (oneTag.equals("R.drawable.title_navigation_search")) {
				UtilStatistics.umengStatistics(main, "mysetting_search_click");
				LaunchFgActivity.startFragmentActivity(main,SearchFg.class,null);
			} else if (oneTag.equals("R.id.det_bottom_return")) {
				mTabsLis.tabsChanged(1);
			}
			break;
		case R.id.title_main_right_tow:
			// After showMainTitle this opens MyHstFg. The search branch matches the towTag that
			// showChannelTitle sets.
			if (towTag.equals("R.drawable.title_navigation_record")) {
				UtilStatistics.umengStatistics(main, "home_history_click");
				LaunchFgActivity.startFragmentActivity(main,MyHstFg.class,null);
			} else if (towTag.equals("R.drawable.title_navigation_search")) {
				UtilStatistics.umengStatistics(main, "chanl_search_click");
				LaunchFgActivity.startFragmentActivity(main,SearchFg.class,null);
			}
			break;
		default:
			break;
		}
	}
}
