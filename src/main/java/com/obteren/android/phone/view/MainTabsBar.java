/*
 * Draws a bottom bar of four tabs, each a LinearLayout holding an icon and a label, and keeps
 * exactly one tab marked as current by disabling its three views while enabling the other nine. A
 * tap on a tab container reports the tab's number (home 1, channel 2, special 3, my 4) to the
 * TabsChangLis and then updates the enabled states. Taps are ignored until setTabListener has
 * supplied a listener. initTabs selects the home tab directly, so it needs the listener to be set
 * first.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.observer.TabsChangLis;

public class MainTabsBar extends RelativeLayout implements View.OnClickListener {

	/**
	 * The four tab containers; only these get the click listener, and their ids pick the branch in
	 * onClick.
	 */
	private LinearLayout main_rdo_home, main_rdo_channel, main_rdo_special,
			main_rdo_my;

	private ImageView main_rdo_home_iv, main_rdo_channel_iv, main_rdo_special_iv,
			main_rdo_my_iv;

	private TextView main_rdo_home_tv, main_rdo_channel_tv,
			main_rdo_special_tv, main_rdo_my_tv;
	
	/**
	 * Stays null until setTabListener is called; onClick returns early while it is null.
	 */
	private TabsChangLis mTabsLis;
	
	public MainTabsBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public MainTabsBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MainTabsBar(Context context) {
		super(context);
		initView(context);
	}
	
	public void setTabListener(TabsChangLis pTabsLis){
		mTabsLis = pTabsLis;
	}
	
	/**
	 * Reports tab 1 and marks home as current without a click; call it only after setTabListener,
	 * since the listener is used with no null check here.
	 */
	public void initTabs(){
		mTabsLis.tabsChanged(1);
		setHomeBtEnabled();
	}

	/**
	 * Inflating with this as the root attaches the layout's views as children of this bar, so the
	 * lookups that follow can find them; they must run before setOnClickListener, which uses the
	 * fields they fill.
	 */
	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.main_tabs_view, this);
		findViewById();
		setOnClickListener();
	}

	/**
	 * No-argument overload that fills the twelve fields through the inherited findViewById(int).
	 */
	private void findViewById() {

		main_rdo_home = (LinearLayout) findViewById(R.id.main_rdo_home);
		main_rdo_channel = (LinearLayout) findViewById(R.id.main_rdo_channel);
		main_rdo_special = (LinearLayout) findViewById(R.id.main_rdo_special);
		main_rdo_my = (LinearLayout) findViewById(R.id.main_rdo_my);

		main_rdo_home_iv = (ImageView) findViewById(R.id.main_rdo_home_iv);
		main_rdo_channel_iv = (ImageView) findViewById(R.id.main_rdo_channel_iv);
		main_rdo_special_iv = (ImageView) findViewById(R.id.main_rdo_special_iv);
		main_rdo_my_iv = (ImageView) findViewById(R.id.main_rdo_my_iv);

		main_rdo_home_tv = (TextView) findViewById(R.id.main_rdo_home_tv);
		main_rdo_channel_tv = (TextView) findViewById(R.id.main_rdo_channel_tv);
		main_rdo_special_tv = (TextView) findViewById(R.id.main_rdo_special_tv);
		main_rdo_my_tv = (TextView) findViewById(R.id.main_rdo_my_tv);

	}

	private void setOnClickListener() {
		main_rdo_home.setOnClickListener(this);
		main_rdo_channel.setOnClickListener(this);
		main_rdo_special.setOnClickListener(this);
		main_rdo_my.setOnClickListener(this);
	}

	/**
	 * The current tab's container is disabled, and a disabled view does not perform clicks, so
	 * tapping the tab that is already current does not report it again.
	 */
	@Override
	public void onClick(View v) {
		
		if(mTabsLis == null)
			return;
		switch (v.getId()) {
		case R.id.main_rdo_home:
			mTabsLis.tabsChanged(1);
			setHomeBtEnabled();
			break;

		case R.id.main_rdo_channel:
			mTabsLis.tabsChanged(2);
			setChannelBtEnabled();
			break;
			
		case R.id.main_rdo_special:
			mTabsLis.tabsChanged(3);
			setSpecialEnabled();
			break;

		case R.id.main_rdo_my:
			mTabsLis.tabsChanged(4);
			setMyBtEnabled();
			break;

		}
	}

	/**
	 * Each of the four set...Enabled methods disables the chosen tab's container, icon and label
	 * and enables the nine views of the other tabs; the disabled state is the only record of which
	 * tab is current.
	 */
	private void setHomeBtEnabled() {

		main_rdo_home.setEnabled(false);
		main_rdo_channel.setEnabled(true);
		main_rdo_special.setEnabled(true);
		main_rdo_my.setEnabled(true);

		main_rdo_home_iv.setEnabled(false);
		main_rdo_channel_iv.setEnabled(true);
		main_rdo_special_iv.setEnabled(true);
		main_rdo_my_iv.setEnabled(true);

		main_rdo_home_tv.setEnabled(false);
		main_rdo_channel_tv.setEnabled(true);
		main_rdo_special_tv.setEnabled(true);
		main_rdo_my_tv.setEnabled(true);

	}

	private void setChannelBtEnabled() {

		main_rdo_channel.setEnabled(false);
		main_rdo_home.setEnabled(true);
		main_rdo_special.setEnabled(true);
		main_rdo_my.setEnabled(true);

		main_rdo_channel_iv.setEnabled(false);
		main_rdo_home_iv.setEnabled(true);
		main_rdo_special_iv.setEnabled(true);
		main_rdo_my_iv.setEnabled(true);

		main_rdo_channel_tv.setEnabled(false);
		main_rdo_home_tv.setEnabled(true);
		main_rdo_special_tv.setEnabled(true);
		main_rdo_my_tv.setEnabled(true);
	}

	private void setSpecialEnabled() {
		main_rdo_special.setEnabled(false);
		main_rdo_my.setEnabled(true);
		main_rdo_home.setEnabled(true);
		main_rdo_channel.setEnabled(true);

		main_rdo_special_iv.setEnabled(false);
		main_rdo_my_iv.setEnabled(true);
		main_rdo_home_iv.setEnabled(true);
		main_rdo_channel_iv.setEnabled(true);

		main_rdo_special_tv.setEnabled(false);
		main_rdo_my_tv.setEnabled(true);
		main_rdo_home_tv.setEnabled(true);
		main_rdo_channel_tv.setEnabled(true);
	}

	private void setMyBtEnabled() {
		main_rdo_my.setEnabled(false);
		main_rdo_home.setEnabled(true);
		main_rdo_special.setEnabled(true);
		main_rdo_channel.setEnabled(true);

		main_rdo_my_iv.setEnabled(false);
		main_rdo_home_iv.setEnabled(true);
		main_rdo_special_iv.setEnabled(true);
		main_rdo_channel_iv.setEnabled(true);

		main_rdo_my_tv.setEnabled(false);
		main_rdo_home_tv.setEnabled(true);
		main_rdo_special_tv.setEnabled(true);
		main_rdo_channel_tv.setEnabled(true);
	}
}
