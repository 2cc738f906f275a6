/*
 * Hosts one zone screen opened from the channel library. It reads the zone key and name from the
 * intent and shows the name in the title bar, whose back button finishes the activity. It then
 * places the fragment chosen by the key into zoneContainer, passing the key and name as arguments.
 */
package com.obteren.android.phone.channel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.obteren.android.phone.R;
import com.obteren.android.phone.news.mine.fragment.NewBaseFragment;
import com.obteren.android.phone.share.view.TitleView;

public class ZoneActivity extends FragmentActivity {
	NewBaseFragment fragment = null;
	private TitleView titleView;
	private String zoneName;
	private int zoneKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntentData();
		setContentView(R.layout.zone_activity);

		init();
	}

	private void getIntentData() {
		// A missing key falls back to 1, which is ZONE_WONDERFUL.
		zoneKey = getIntent().getIntExtra("key", 1);
		zoneName = getIntent().getStringExtra("name");

	}

	private void init() {
		initView();
	}

	private void initView() {
		titleView = (TitleView) findViewById(R.id.zone_titleview);
		titleView.setTitle(zoneName);
		titleView.showLeftImg();
		titleView.setOnLeftClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ZoneActivity.this.finish();
			}
		});
		Bundle bundle = new Bundle();
		bundle.putInt("key", zoneKey);
		bundle.putString("name", zoneName);
		
		// Example: key 2 from a library entry selects ZoneVipFragment, which receives arguments
		// key 2 and the zone name.
		switch (zoneKey) {
		case NewChannelFragment.ZONE_WONDERFUL:
			fragment = new ZoneWonderFulFragment();
			break;
		case NewChannelFragment.ZONE_VIP:
			fragment = new ZoneVipFragment();
			break;
		case NewChannelFragment.ZONE_TV:
			fragment = new ZoneTVFragment();
			break;
		default:
			break;
		}
		// Passing false keeps the replacement off the back stack, so pressing back leaves the
		// activity.
		changeFragment(fragment, R.id.zoneContainer, bundle, false);
	}

	/**
	 * 切换fragment的方法
	 * 
	 * @param target
	 *            切换到目标页面
	 * @param container
	 *            容器ID
	 * @param bundle
	 *            数据
	 * @param addToStack
	 *            是否加入堆栈
	 */
	protected void changeFragment(Fragment target, int container, Bundle bundle, boolean addToStack) {
		// A null bundle leaves the target's existing arguments untouched.
		if (bundle != null) {
			target.setArguments(bundle);
		}
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(container, target);
		if (addToStack) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

}
