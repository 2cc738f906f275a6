/*
 * Opens title detail screens through InfoMovieBase.startFragment, giving only an id and the detail
 * jump type, and reads their visible text. The first test walks a series and a film through the
 * header, the episode list, the download tab and the info tab. Each row of titles holds the id,
 * title, cast line, episode count and synopsis. The second test opens an id the back end fails on
 * and expects the empty view.
 */
package com.obteren.android.phone.bin.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.obteren.android.phone.AppRun;
import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.home.HomeFragmentTest;
import com.obteren.android.phone.share.info.InfoMovieBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Title detail, opened as every list opens a title: header, episodes, downloads and info tabs. */
@RunWith(RobolectricTestRunner.class)
public class DetailFragmentTest {

	@BeforeClass
	public static void backend() {
		AppRun.startBackend();
	}

	private static Activity open(Activity pFrom, long pId) throws Exception {
		InfoMovieBase tInfo = new InfoMovieBase();
		tInfo.mid = pId;
		tInfo.jumptype = InfoMovieBase.JUMP_TYPE_DETAIL;
		tInfo.startFragment(pFrom);
		// AppRun.next gives the activity that startFragment launched from pFrom.
		return AppRun.next(pFrom);
	}

	@Test
	public void seriesAndFilmShowHeaderEpisodesDownloadsAndInfo() throws Exception {
		Activity main = AppRun.launch();
		Object[][] titles = {
				{ 1013L, "孤城", "主演：杜远 萧然 导演：郭峰", 8, "边关孤城被围九十日，守将与城中百姓共同写下一段传奇。" },
				{ 1001L, "星海远航", "主演：林远 苏晴 导演：高原", 1, "一艘远洋飞船在星海深处失去联络，年轻的领航员必须带领船员找到回家的航线。" } };
		for (Object[] title : titles) {
			Activity detail = open(main, (Long) title[0]);
			View content = detail.findViewById(R.id.detail_content);
			assertTrue(AppRun.waitFor(() -> content.isShown()));
			HomeFragmentTest.frames(detail, 100);
			List<String> episodes = new ArrayList<String>();
			// The episode labels are the numbers 1 to n as text, e.g. count 8 gives "1" to "8" and
			// the film's count 1 gives just "1".
			for (int i = 1; i <= (Integer) title[3]; i++) {
				episodes.add(String.valueOf(i));
			}
			List<String> header = List.of((String) title[1], (String) title[2], "剧集", "下载", "简介");
			List<String> shown = AppRun.visibleText(content);
			// The content must show the five header strings first and then only the episode
			// labels, with nothing else visible.
			assertEquals(header, shown.subList(0, 5));
			assertEquals(episodes, shown.subList(5, shown.size()));

			detail.findViewById(R.id.tab_rdo_2).performClick();
			HomeFragmentTest.frames(detail, 1000);
			shown = AppRun.visibleText(detail.findViewById(R.id.detail_download_grd));
			assertEquals(episodes, shown);
			// The start-download control shows inside the content view once the download tab is
			// selected.
			assertTrue(AppRun.visibleText(content).contains("开始下载"));

			detail.findViewById(R.id.tab_rdo_3).performClick();
			HomeFragmentTest.frames(detail, 1000);
			// List.of(title[4]) is a list of Object, but list equality compares elements, so it
			// matches the single synopsis string.
			assertEquals(List.of(title[4]), AppRun.visibleText(detail.findViewById(R.id.detail_info_txt)));
		}
	}

	@Test
	public void failedReplyShowsEmptyViewWithRefresh() throws Exception {
		// A title the back end doesn't know: it answers a failure.
		Activity detail = open(AppRun.launch(), 99999);
		View empty = detail.findViewById(R.id.detail_emptyview);
		assertTrue(AppRun.waitFor(() -> empty.isShown() && "详情基本信息获取失败".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(detail.findViewById(R.id.detail_content).isShown());
		assertTrue(empty.findViewById(R.id.custom_empty_view_bottom_refresh_btn).isShown());
	}
}
