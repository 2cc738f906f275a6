/*
 * Robolectric tests drive the search page end to end against the back end that AppRun starts once
 * per class. Each test launches the main activity and opens search from the channel tab's title
 * bar. It then types into the query box and polls until the result list shows the expected titles.
 * The first test also follows a result into its detail page through HomeFragmentTest.openedDetail.
 * The others check that quick edits end on the last text, that an empty query leaves earlier
 * results in place, and that an unmatched query swaps the list for the empty text.
 */
package com.obteren.android.phone.bin.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.obteren.android.phone.AppRun;
import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.home.HomeFragmentTest;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search from the title bar: a query lists the matching titles, and a title opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

	@BeforeClass
	public static void backend() {
		AppRun.startBackend();
	}

	/** The search page, opened from the title bar of the channel tab. */
	private static Activity openSearch(Activity pMain) throws Exception {
		// The channel tab is selected first because the assertion below expects the right-hand
		// title icon to be visible there.
		pMain.findViewById(R.id.main_rdo_channel).performClick();
		View icon = pMain.findViewById(R.id.frame_title_img_right);
		assertTrue(icon.isShown());
		icon.performClick();
		// AppRun.next hands back the activity that the icon click started, which is the search
		// page.
		return AppRun.next(pMain);
	}

	@Test
	public void queryListsMatchingTitlesThatOpenTheirDetail() throws Exception {
		Activity main = AppRun.launch();
		Activity search = openSearch(main);
		((EditText) search.findViewById(R.id.search_title_edt)).setText("星");
		ListView results = (ListView) search.findViewById(R.id.search_result_lst);
		// Results arrive asynchronously, so the count is polled first and the exact order is
		// checked only once two entries show.
		assertTrue(AppRun.waitFor(() -> AppRun.visibleText(results).size() == 2));
		assertEquals(List.of("星海远航", "星际快递"), AppRun.visibleText(results));

		// Position 1 is the second result, 星际快递, which is the title the detail content must then
		// contain.
		results.performItemClick(results.getChildAt(1), 1, 1);
		View detail = HomeFragmentTest.openedDetail(search).findViewById(R.id.detail_content);
		assertTrue(AppRun.visibleText(detail).contains("星际快递"));
	}

	@Test
	public void editsTypedWhileASearchRunsSearchTheLastText() throws Exception {
		Activity search = openSearch(AppRun.launch());
		EditText query = (EditText) search.findViewById(R.id.search_title_edt);
		ListView results = (ListView) search.findViewById(R.id.search_result_lst);
		// The second edit follows at once, while the search for the first may still be running;
		// the wait only accepts the list for 星际, so a late answer for 星 must not win.
		query.setText("星");
		query.setText("星际");
		assertTrue(AppRun.waitFor(() -> List.of("星际快递").equals(AppRun.visibleText(results))));
	}

	@Test
	public void emptyQuerySendsNothingAndNoMatchShowsEmptyText() throws Exception {
		Activity search = openSearch(AppRun.launch());
		EditText query = (EditText) search.findViewById(R.id.search_title_edt);
		ListView results = (ListView) search.findViewById(R.id.search_result_lst);
		View empty = search.findViewById(R.id.search_empty_txt);
		query.setText("孤城");
		assertTrue(AppRun.waitFor(() -> AppRun.visibleText(results).contains("孤城")));

		// Clearing the box sends no search (the back end would refuse it): the last results stay.
		query.setText("");
		// settle gives a search for the empty text the chance to run, so the absent toast and the
		// unchanged list show that none was made.
		AppRun.settle();
		assertNull(ShadowToast.getLatestToast());
		assertEquals(List.of("孤城"), AppRun.visibleText(results));

		query.setText("zzz");
		// No title matches "zzz", so the empty text must appear and the result list must be
		// hidden.
		assertTrue(AppRun.waitFor(() -> empty.isShown()));
		assertFalse(results.isShown());
	}
}
