/*
 * One test walks all three zones of the channel tab's library pop-up against the AppRun back end.
 * For each pop-up row it clicks the list and takes the ZoneActivity that starts. It waits for the
 * zone content to show the row's first expected text. It then checks that the zone's name heads
 * the window text and that every expected title is on screen. Finally it clicks the first item of
 * the first list in the zone and checks the detail page that opens.
 */
package com.obteren.android.phone.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.obteren.android.phone.AppRun;
import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.home.HomeFragmentTest;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The channel tab's library pop-up opens the wonderful, VIP and TV zones; a title opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class ZoneActivityTest {

	@BeforeClass
	public static void backend() {
		AppRun.startBackend();
	}

	@Test
	public void libraryOpensEachZoneWithItsTitles() throws Exception {
		Activity main = AppRun.launch();
		main.findViewById(R.id.main_rdo_channel).performClick();
		main.findViewById(R.id.channelLibraryBtn).performClick();
		HomeFragmentTest.frames(main, 100);
		// The pop-up is read as the application's latest popup window, the one the library button
		// just opened.
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		List<String> names = List.of("精彩推荐", "VIP专区", "电视剧专区");
		assertEquals(names, AppRun.visibleText(pop));
		ListView zones = (ListView) pop.findViewById(R.id.libraryPopListView);

		// Each zone: its first titles, and the title its first item opens.
		String[][] expected = {
				{ "盛世长安，一位女官与一位少年将军在朝堂风云中相知相守。...【详情】", "长安风云" },
				{ "天穹之战", "孤城", "极速追击", "迷雾小镇", "天穹之战" },
				{ "长安风云", "花开半夏", "江湖夜雨", "孤城", "长安风云" } };
		for (int z = 0; z < 3; z++) {
			zones.performItemClick(zones.getChildAt(z), z, z);
			// The pop-up belongs to main, so each zone is taken from the activities that main
			// started.
			Activity zone = AppRun.next(main);
			assertTrue(zone instanceof ZoneActivity);
			View content = zone.findViewById(R.id.zoneContainer);
			String first = expected[z][0];
			// The zone loads its content asynchronously, so the test polls for the row's first
			// entry before reading the whole window.
			assertTrue(AppRun.waitFor(() -> AppRun.visibleText(content).contains(first)));
			List<String> shown = AppRun.visibleText(zone.getWindow().getDecorView());
			// The zone's name must be the first text in the window and must match the pop-up row
			// that was clicked.
			assertEquals(names.get(z), shown.get(0));
			// The loop stops one entry short because the last entry is the detail title, not a
			// text of the zone.
			for (int i = 0; i < expected[z].length - 1; i++) {
				assertTrue(shown.toString(), shown.contains(expected[z][i]));
			}
			// The first AbsListView that HomeFragmentTest.shown finds in the zone content is
			// clicked at position 0.
			AbsListView list = HomeFragmentTest.shown(content, AbsListView.class).get(0);
			list.performItemClick(list.getChildAt(0), 0, 0);
			View detail = HomeFragmentTest.openedDetail(zone).findViewById(R.id.detail_content);
			assertTrue(AppRun.visibleText(detail).contains(expected[z][expected[z].length - 1]));
		}
	}
}
