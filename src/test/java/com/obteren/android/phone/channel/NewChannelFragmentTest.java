/*
 * Tests of the channel tab's grid run against the AppRun back end. channelTab launches the app and
 * selects the tab. filter opens the filter pop-up and clicks one cell of its type row or year row.
 * titles reads the grid's visible text without the count line. Filters combine, so a year narrows
 * the type already picked, and a combination with no match shows the failure tip. pullUp is public
 * and builds a drag gesture by hand so that the pull-to-refresh view loads its next page.
 */
package com.obteren.android.phone.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obteren.android.phone.AppRun;
import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.home.HomeFragmentTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Channel tab: type and year filters list the matching titles, paged by pull-up. */
@RunWith(RobolectricTestRunner.class)
public class NewChannelFragmentTest {

	@BeforeClass
	public static void backend() {
		AppRun.startBackend();
	}

	/** The launcher with the channel tab in view. */
	private static Activity channelTab() throws Exception {
		Activity tMain = AppRun.launch();
		tMain.findViewById(R.id.main_rdo_channel).performClick();
		HomeFragmentTest.frames(tMain, 1000);
		return tMain;
	}

	/** The titles that show in the channel grid. */
	private static List<String> titles(Activity pMain) {
		List<String> tTitles = new ArrayList<String>();
		for (String tText : AppRun.visibleText(pMain.findViewById(R.id.channelPullView))) {
			// Text beginning with 共 is left out, so that only the titles remain and can be
			// compared with a list.
			if (!tText.startsWith("共")) {
				tTitles.add(tText);
			}
		}
		return tTitles;
	}

	/** Picks an option of the filter pop-up: row 0 types, row 1 years. */
	private static void filter(Activity pMain, int pRow, int pOption) {
		pMain.findViewById(R.id.channelFilterBtn).performClick();
		// The pop-up is taken as the application's latest popup window, so it must be read right
		// after the filter button opens it.
		View tPop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Row 0 picks the top grid, and any other value picks the bottom grid.
		GridView tGrid = (GridView) tPop.findViewById(pRow == 0 ? R.id.filterGridTop : R.id.filterGridBottom);
		// The position and id are both pOption; getChildAt returns only a cell that is already
		// laid out, so pOption must be a visible cell.
		tGrid.performItemClick(tGrid.getChildAt(pOption), pOption, pOption);
		AppRun.settle();
		HomeFragmentTest.frames(pMain, 100);
	}

	/** A finger drags the list up past its end, as a user pulls for more. */
	public static void pullUp(PullToRefreshBase<?> pPull) {
		AbsListView tList = (AbsListView) pPull.getRefreshableView();
		// The list is first scrolled to its last item, so the drag below starts from the end of
		// the list, as a user's pull-up would.
		tList.setSelection(tList.getCount() - 1);
		HomeFragmentTest.frames((Activity) pPull.getContext(), 100);
		// The gesture starts at mid-width and 90% of the height, then makes ten moves of 30 px,
		// one every 10 ms, and lifts 300 px higher at 120 ms; for a 1000 px view the finger goes
		// from y 900 to 600.
		int x = pPull.getWidth() / 2;
		float y = pPull.getHeight() * 0.9f;
		long t = SystemClock.uptimeMillis();
		pPull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			pPull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
		}
		pPull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 300, 0));
		AppRun.settle();
	}

	@Test
	public void typeAndYearListMatchingTitlesThatOpenTheirDetail() throws Exception {
		Activity main = channelTab();
		// With no filter, the first page starts with these six titles in this order.
		assertEquals(List.of("长安风云", "花开半夏", "天穹之战", "江湖夜雨", "孤城", "极速追击"), titles(main));
		// The fifth type option (index 4) is picked; the next assertion pins the titles it keeps.
		filter(main, 0, 4);
		assertEquals(List.of("天穹之战", "星海远航", "平行人生", "机器少年", "时间的答案", "星际快递"), titles(main));
		// The year combines with the type picked before.
		filter(main, 1, 1);
		assertEquals(List.of("天穹之战", "星海远航", "平行人生", "星际快递"), titles(main));

		GridView grid = (GridView) ((PullToRefreshBase<?>) main.findViewById(R.id.channelPullView)).getRefreshableView();
		// Position 2 in the filtered grid is 平行人生, which the detail page must then show.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		View detail = HomeFragmentTest.openedDetail(main).findViewById(R.id.detail_content);
		assertTrue(AppRun.visibleText(detail).contains("平行人生"));
	}

	@Test
	public void pullUpAppendsPagesUntilTheLast() throws Exception {
		Activity main = channelTab();
		PullToRefreshBase<?> pull = (PullToRefreshBase<?>) main.findViewById(R.id.channelPullView);
		GridView grid = (GridView) pull.getRefreshableView();
		// The first page holds 20 items and one pull brings the count to 36, so the second page
		// adds 16 and is the last.
		assertEquals(20, grid.getCount());
		pullUp(pull);
		assertEquals(36, grid.getCount());
		// The first item is unchanged after the pull, so the new page was appended rather than put
		// in place of the first.
		assertEquals("长安风云", ((com.obteren.android.phone.channel.entity.ChannelPlayInfo) grid.getItemAtPosition(0)).getTitle());
		// The last page is in: pulling no longer loads.
		assertFalse(pull.isPullToRefreshEnabled());
	}

	@Test
	public void filterWithNoMatchShowsTheTip() throws Exception {
		Activity main = channelTab();
		filter(main, 0, 4);
		// Type index 4 combined with year index 3 matches no title, so the grid is empty and the
		// tip shows.
		filter(main, 1, 3);
		assertEquals(List.of(), titles(main));
		assertTrue(main.findViewById(R.id.channelFailedTips).isShown());
	}
}
