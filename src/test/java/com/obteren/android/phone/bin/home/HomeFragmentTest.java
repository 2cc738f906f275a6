package com.obteren.android.phone.bin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.obteren.android.phone.AppRun;
import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.detail.DetailFragment;
import com.obteren.android.phone.util.Constant;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Home tab: the poster strip runs and opens its titles; the topic tabs list theirs in grids. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	@BeforeClass
	public static void backend() {
		AppRun.startBackend();
	}

	/** The views of a type under a view that show on the screen. */
	public static <T extends View> List<T> shown(View pRoot, Class<T> pType) {
		List<T> tFound = new ArrayList<T>();
		if (pType.isInstance(pRoot) && pRoot.getGlobalVisibleRect(new android.graphics.Rect())) {
			tFound.add(pType.cast(pRoot));
		}
		if (pRoot instanceof ViewGroup && pRoot.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) pRoot).getChildCount(); i++) {
				tFound.addAll(shown(((ViewGroup) pRoot).getChildAt(i), pType));
			}
		}
		return tFound;
	}

	/**
	 * Lets time pass on the screen as the display would: the clock runs and the window is drawn
	 * each frame, so scroll animations (pager pages, pull indicators) run to their end.
	 */
	public static void frames(Activity pActivity, long pMillis) {
		Bitmap tScreen = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
		for (long t = 0; t < pMillis; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			pActivity.getWindow().getDecorView().draw(new Canvas(tScreen));
		}
	}

	/** Waits, while the screen runs, until a text shows under a view of the activity. */
	public static boolean showsSoon(Activity pActivity, View pView, String pText) {
		return AppRun.waitFor(() -> {
			frames(pActivity, 16);
			return AppRun.visibleText(pView).contains(pText);
		});
	}

	/** The detail page that the given activity opened last, loaded. */
	public static Activity openedDetail(Activity pFrom) throws Exception {
		Activity tDetail = AppRun.next(pFrom);
		Fragment tShown = ((FragmentActivity) tDetail).getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertEquals(DetailFragment.class, tShown.getClass());
		View tRoot = tDetail.findViewById(R.id.detail_content);
		assertTrue(AppRun.waitFor(() -> tRoot.isShown() && AppRun.visibleText(tRoot).size() > 3));
		return tDetail;
	}

	@Test
	public void postersRunAndTopicGridsOpenTheirTitles() throws Exception {
		Activity main = AppRun.launch();
		View home = main.findViewById(R.id.home_root);
		assertTrue(AppRun.waitFor(() -> AppRun.visibleText(home).contains("天穹之战")));
		assertTrue(AppRun.visibleText(home).containsAll(List.of("最新", "最热", "推荐")));

		// The strip turns by itself; a click on the poster in view opens that poster's title.
		ViewPager posters = (ViewPager) home.findViewById(R.id.home_poster_pager);
		frames(main, 3500);
		int current = posters.getCurrentItem();
		assertTrue(current > 0);
		for (int i = 0; i < posters.getChildCount(); i++) {
			if (posters.getChildAt(i).getLeft() == current * posters.getWidth()) {
				posters.getChildAt(i).performClick();
			}
		}
		String[] titles = { "星海远航", "王牌搭档", "天穹之战", "热血街区", "极速追击" };
		assertTrue(AppRun.visibleText(openedDetail(main).findViewById(R.id.detail_content)).contains(titles[current % 5]));

		// The third topic tab lists its own titles; a title opens its detail.
		main.findViewById(R.id.tab_rdo_3).performClick();
		frames(main, 1000);
		assertTrue(AppRun.visibleText(home).toString(), AppRun.visibleText(home).contains("回家的路"));
		GridView grid = shown(home, GridView.class).get(0);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertTrue(AppRun.visibleText(openedDetail(main).findViewById(R.id.detail_content)).contains("时间的答案"));
	}

	@Test
	public void failedReplyShowsEmptyViewAndRefreshLoadsAgain() throws Exception {
		String base = Constant.URL_BASE;
		Constant.URL_BASE = "http://127.0.0.1:9/";
		Activity main;
		try {
			main = AppRun.launch();
			View empty = main.findViewById(R.id.home_emptyview);
			assertTrue(AppRun.waitFor(() -> empty.isShown() && ShadowToast.getLatestToast() != null));
			assertFalse(main.findViewById(R.id.home_root).isShown());
			assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("为空"));
		} finally {
			Constant.URL_BASE = base;
		}
		View refresh = main.findViewById(R.id.home_emptyview).findViewById(R.id.custom_empty_view_bottom_refresh_btn);
		assertTrue(refresh.isShown());
		refresh.performClick();
		View home = main.findViewById(R.id.home_root);
		assertTrue(showsSoon(main, home, "天穹之战"));
	}
}
