/*
 * Launches the app and checks the home tab and the bottom tabs. The home view must first show a
 * title served by the back end, which is started once for the class. Then each tab button is
 * clicked in turn and the main looper settled, and the pager's current page must be the matching
 * fragment class and be shown. The title bar is read last, after the home tab is selected again.
 */
package com.obteren.android.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obteren.android.phone.bin.download.DownloadFragment;
import com.obteren.android.phone.bin.home.HomeFragment;
import com.obteren.android.phone.channel.NewChannelFragment;
import com.obteren.android.phone.news.mine.fragment.MyCenterFragment;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher starts, the home tab lists the stand-in's titles, and each tab opens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@BeforeClass
	public static void backend() {
		AppRun.startBackend();
	}

	@Test
	public void startsWithHomeTitlesAndOpensEachTab() throws Exception {
		Activity main = AppRun.launch();
		assertTrue(main instanceof MainActivity);
		View home = main.findViewById(R.id.home_root);
		assertTrue(AppRun.waitFor(() -> AppRun.visibleText(home).contains("天穹之战")));

		ViewPager pager = (ViewPager) main.findViewById(R.id.main_pag);
		// Parallel arrays: tabs[i] must bring up pages[i], and home comes last so the screen ends
		// on the tab it started on.
		int[] tabs = { R.id.main_rdo_channel, R.id.main_rdo_my, R.id.main_rdo_download, R.id.main_rdo_home };
		Class<?>[] pages = { NewChannelFragment.class, MyCenterFragment.class, DownloadFragment.class, HomeFragment.class };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			AppRun.settle();
			// Asks the pager's adapter for the page at the current position, so the check follows
			// whatever page the click selected.
			Object page = pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
			assertEquals(pages[i], page.getClass());
			assertTrue(((android.support.v4.app.Fragment) page).getView().isShown());
		}
		List<String> title = AppRun.visibleText(main.findViewById(R.id.main_titleview));
		assertTrue(title.toString(), title.contains(main.getString(R.string.main_title)));
	}
}
