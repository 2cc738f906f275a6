/*
 * Tests cover the account tab and the pages it opens. Each test starts from accountPage, which
 * signs up a unique account directly on the back end, logs it in through the login screen and
 * selects tab 2. freshInstall runs before and after every test, so that the login, local history,
 * preferences and VIP level never pass from one test to the next. Most pages are opened with open
 * and read with count and texts. Tests that must pause or resume a page keep the
 * ActivityController from startNext, and play waits until the player reports that it is playing.
 */
package com.obteren.android.phone.news.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lp.player.core.PlayerView;
import com.obteren.android.phone.AppRun;
import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.detail.DetailPlayerActivity;
import com.obteren.android.phone.bin.detail.utils.DetailUrlUtils;
import com.obteren.android.phone.bin.my.UserManager;
import com.obteren.android.phone.news.mine.entity.Preference;
import com.obteren.android.phone.news.mine.entity.RecPlay;
import com.obteren.android.phone.news.mine.tool.MineDaoUtil;
import com.obteren.android.phone.news.mine.tool.MineUserInfoTool;
import com.obteren.android.phone.util.UtilManager;
import com.squareup.timessquare.CalendarCellView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account page (tab 2 after a login) and the pages it leads to: history, collections,
 * recommendations, VIP, points, settings with the update check, feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMyUserFragmentTest {

	/**
	 * Used both in the signup request and in the login form, so the two must match.
	 */
	private static final String PASSWORD = "secret1";

	@BeforeClass
	public static void backend() {
		AppRun.startBackend();
	}

	/** A fresh install before and after each test: logged out, no local history, settings or VIP record. */
	@Before
	@After
	public void freshInstall() {
		UserManager.logout();
		MineDaoUtil.getInstance(RuntimeEnvironment.getApplication()).drop();
	}

	/** Launches the app, logs a new account in through the login screen and opens the account tab. */
	private static Activity accountPage() throws Exception {
		String email = "mine" + System.nanoTime() + "@example.com";
		// Signup is a plain GET to the back end on port 8089; reading the whole body waits for its
		// answer before the login form is used, and try-with-resources closes the stream.
		try (InputStream in = new URL("http://127.0.0.1:8089/user/signup?uid=signup&pwd=" + PASSWORD + "&id="
				+ URLEncoder.encode(email, "UTF-8")).openStream()) {
			in.readAllBytes();
		}
		Activity main = AppRun.launch();
		// While logged out, the left title text opens the login screen.
		main.findViewById(R.id.frame_title_txt_left).performClick();
		Activity login = AppRun.next(main);
		((EditText) login.findViewById(R.id.my_login_edt_name)).setText(email);
		((EditText) login.findViewById(R.id.my_login_edt_password)).setText(PASSWORD);
		login.findViewById(R.id.my_login_btn).performClick();
		// Login finishes asynchronously, so the test polls the isLogin flag before switching tabs.
		assertTrue(AppRun.waitFor(() -> UserManager.isLogin));
		main.findViewById(R.id.main_rdo_my).performClick();
		AppRun.settle();
		return main;
	}

	/** Clicks a view and returns the activity that the click started. */
	private static Activity open(Activity pFrom, int pId) throws Exception {
		pFrom.findViewById(pId).performClick();
		return AppRun.next(pFrom);
	}

	/** Waits for a list to fill, then clicks its item at a position. */
	private static void clickItem(Activity pActivity, int pListId, int pPosition) {
		AdapterView<?> list = (AdapterView<?>) pActivity.findViewById(pListId);
		// Polls until the adapter exists and holds more than pPosition items; position 0 needs at
		// least one.
		assertTrue(AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > pPosition));
		// The row view comes from the adapter instead of a laid-out child, so the click does not
		// need the row to be on screen.
		list.performItemClick(list.getAdapter().getView(pPosition, null, list), pPosition, pPosition);
		AppRun.settle();
	}

	private static int count(Activity pActivity, int pListId) {
		AdapterView<?> list = (AdapterView<?>) pActivity.findViewById(pListId);
		// A list with no adapter yet counts as 0, so the waitFor checks can poll before the list
		// fills.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	private static List<String> texts(Activity pActivity) {
		return AppRun.visibleText(pActivity.getWindow().getDecorView());
	}

	private static void clickDialogOk() {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppRun.settle();
	}

	/**
	 * Starts the activity that another one started last, as AppRun.next does, but keeps its
	 * controller so that the test can pause, resume and destroy it as the system would.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> ActivityController<T> startNext(Activity pFrom) throws Exception {
		// The intent is the last one pFrom started, and its component names the class to build.
		Intent intent = shadowOf(pFrom).getNextStartedActivity();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup takes the activity through create, start and resume; the controller is returned so
		// the test can drive later lifecycle steps.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		AppRun.settle();
		return controller;
	}

	/** Starts the player that an activity started and lets it play. */
	private static ActivityController<DetailPlayerActivity> play(Activity pFrom) throws Exception {
		ActivityController<DetailPlayerActivity> player = startNext(pFrom);
		AppRun.createSurfaces(player.get().getWindow().getDecorView());
		PlayerView view = (PlayerView) player.get().findViewById(R.id.video_view);
		// Playback starts asynchronously, so the player view is polled until it reports playing.
		assertTrue(AppRun.waitFor(view::isPlaying));
		return player;
	}

	private static void close(ActivityController<? extends Activity> pActivity) {
		// finish comes before the pause, stop and destroy steps, which run in the lifecycle order
		// the system uses.
		pActivity.get().finish();
		pActivity.pause().stop().destroy();
	}

	/** Plays the first episode of the title at a position of the recommendation list. */
	private static void playRecommended(Activity pMain, int pPosition) throws Exception {
		// Goes from recommendations to the detail page, plays episode 0 and closes the player once
		// it plays; the history test relies on this leaving one history entry.
		Activity recommend = open(pMain, R.id.my_lin_recommend);
		clickItem(recommend, R.id.recommendFragmentListView, pPosition);
		Activity detail = AppRun.next(recommend);
		clickItem(detail, R.id.detail_episode_grd, 0);
		close(play(detail));
	}

	private static List<String> recommendedTitles(Activity pMain) throws Exception {
		Activity recommend = open(pMain, R.id.my_lin_recommend);
		assertTrue(AppRun.waitFor(() -> count(recommend, R.id.recommendFragmentListView) > 0));
		AdapterView<?> list = (AdapterView<?>) recommend.findViewById(R.id.recommendFragmentListView);
		List<String> titles = new ArrayList<String>();
		// Titles are read from the adapter's RecPlay items, so every item counts, not only the
		// rows on screen.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			titles.add(((RecPlay) list.getAdapter().getItem(i)).getTitle());
		}
		return titles;
	}

	@Test
	public void historyListsPlaysResumesAndDeletes() throws Exception {
		Activity main = accountPage();
		// Recommendation 0 is 长安风云, so the history must then hold 长安风云 episode 1.
		playRecommended(main, 0);

		main.findViewById(R.id.my_lin_history).performClick();
		// startNext is used instead of open so the history page can be paused while the player
		// runs and resumed after it.
		ActivityController<Activity> page = startNext(main);
		Activity history = page.get();
		assertTrue(AppRun.waitFor(() -> count(history, R.id.history_lst) == 1));
		assertTrue(texts(history).toString(), texts(history).contains("长安风云  第 1 集"));

		// Resuming opens the player on the same title and episode; closing it records the play again.
		clickItem(history, R.id.history_lst, 0);
		// The page is paused before the player starts, as the system does when another activity
		// covers it.
		page.pause();
		ActivityController<DetailPlayerActivity> player = play(history);
		assertEquals("长安风云", player.get().mInfoMovieDetial.title);
		// currentIndex 0 is the first episode, the one shown as 第 1 集 in the history row.
		assertEquals(0, player.get().mInfoPlayList.currentIndex);
		close(player);
		page.resume();
		AppRun.settle();
		// Playing the same title and episode again still leaves one entry, not two.
		assertEquals(1, count(history, R.id.history_lst));

		// The right title image shows the delete button of each row.
		history.findViewById(R.id.frame_title_img_right).performClick();
		AppRun.settle();
		View delete = history.findViewById(R.id.history_list_item_btn_delete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		AppRun.settle();
		assertEquals(0, count(history, R.id.history_lst));
		// findHistory gives -1 once nothing is stored.
		assertEquals(-1, MineDaoUtil.getInstance(history).findHistory());
	}

	@Test
	public void recommendationsFollowTheGenresOfTheHistory() throws Exception {
		Activity main = accountPage();
		List<String> before = recommendedTitles(main);
		// Before any play, 长安风云 heads the recommendations.
		assertEquals("长安风云", before.get(0));
		// 天穹之战 is 科幻|动作: after it is played, titles of those genres are recommended.
		playRecommended(main, before.indexOf("天穹之战"));
		List<String> after = recommendedTitles(main);
		assertEquals("天穹之战", after.get(0));
		assertTrue(after.contains("星海远航"));
		assertFalse(after.contains("长安风云"));
	}

	@Test
	public void collectionsListAndDeleteOne() throws Exception {
		Activity main = accountPage();
		// A new account has no collections, so the empty view must show.
		Activity none = open(main, R.id.my_lin_collect);
		assertTrue(AppRun.waitFor(() -> none.findViewById(R.id.collect_emptyview).getVisibility() == View.VISIBLE));
		MineUserInfoTool tool = new MineUserInfoTool(main);
		String uid = UtilManager.getInstance().mUtilSharedP.getUid();
		// Two collections are added for the logged-in uid; the reopened page must list both
		// titles.
		tool.addCollect("1007", "1", uid);
		AppRun.settle();
		tool.addCollect("1020", "1", uid);
		AppRun.settle();

		Activity collect = open(main, R.id.my_lin_collect);
		assertTrue(AppRun.waitFor(() -> count(collect, R.id.collect_lst) == 2));
		assertTrue(texts(collect).containsAll(List.of("天穹之战", "长安风云")));

		collect.findViewById(R.id.frame_title_img_right).performClick();
		// Deleting asks for confirmation; OK must give a success toast and leave one row.
		collect.findViewById(R.id.collect_list_item_btn_delete).performClick();
		clickDialogOk();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, count(collect, R.id.collect_lst));

		// Reopening the page shows the delete was kept beyond this page's own list.
		Activity again = open(main, R.id.my_lin_collect);
		assertTrue(AppRun.waitFor(() -> count(again, R.id.collect_lst) == 1));
		assertTrue(texts(again).contains("长安风云"));
		assertFalse(texts(again).contains("天穹之战"));
	}

	@Test
	public void vipPriceListAndPaymentAnsweredUnpaid() throws Exception {
		Activity main = accountPage();
		Activity vip = open(main, R.id.tv_vip);
		// The price list has three entries; the text check pins the monthly plan at 15.0 元.
		assertTrue(AppRun.waitFor(() -> count(vip, R.id.vip_lst) == 3));
		assertTrue(texts(vip).containsAll(List.of("月度会员", "15.0 元")));
		// The banner ViewPager is the first child of the banner fragment's container.
		ViewPager banner = (ViewPager) ((android.view.ViewGroup) vip.findViewById(R.id.vip_banner_fragment)).getChildAt(0);
		assertTrue(banner.getAdapter().getCount() > 0);

		clickItem(vip, R.id.vip_lst, 0);
		// Paying for the first plan is answered as cancelled, so the VIP level stays 0 both in
		// memory and in the local store.
		assertTrue(AppRun.waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(0, UserManager.vipLevel);
		assertEquals(0, MineDaoUtil.getInstance(vip).getVipLevel());
	}

	@Test
	public void pointsSignInMarksTodayAndConvertToVip() throws Exception {
		Activity main = accountPage();
		Activity points = open(main, R.id.tv_point);
		TextView balance = (TextView) points.findViewById(R.id.tv_points);
		// A new account starts at 0 points, and one sign-in brings it to 10.
		assertTrue(AppRun.waitFor(() -> "0".equals(balance.getText().toString())));
		points.findViewById(R.id.ll_point_login).performClick();
		assertTrue(AppRun.waitFor(() -> "10".equals(balance.getText().toString())));
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());

		// Shares earn the rest of the 100 points that the first convert item costs.
		String uid = UtilManager.getInstance().mUtilSharedP.getUid();
		// Five shares take the balance from 10 to 110, so each share adds 20.
		for (int i = 0; i < 5; i++) {
			new DetailUrlUtils(main).sendWXScore(uid);
		}
		AppRun.settle();
		Activity reopened = open(main, R.id.tv_point);
		TextView newBalance = (TextView) reopened.findViewById(R.id.tv_points);
		assertTrue(AppRun.waitFor(() -> "110".equals(newBalance.getText().toString())));
		// After the sign-in, today's cell in the calendar must be highlighted.
		assertTrue(AppRun.waitFor(() -> highlighted(todayCell(reopened))));

		// The same id opens the convert list from the points page and the convert records from the
		// convert page.
		Activity convert = open(reopened, R.id.btn_convert);
		clickItem(convert, R.id.convert_lst, 0);
		clickDialogOk();
		// The first convert item costs 100 of the 110 points, so the exchange must succeed.
		assertTrue(AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("恭喜你，兑换成功")));
		Activity records = open(convert, R.id.btn_convert);
		assertTrue(AppRun.waitFor(() -> count(records, R.id.convert_history_lst) == 1));
		assertTrue(texts(records).toString().contains("100积分兑换VIP会员3天"));
	}

	@Test
	public void signInTwiceAndConvertOnLowBalanceAreRefused() throws Exception {
		Activity main = accountPage();
		// The first sign-in goes through a page that is not kept; a second page is opened to read
		// the balance.
		open(main, R.id.tv_point).findViewById(R.id.ll_point_login).performClick();
		assertTrue(AppRun.waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast())));
		Activity points = open(main, R.id.tv_point);
		TextView balance = (TextView) points.findViewById(R.id.tv_points);
		assertTrue(AppRun.waitFor(() -> "10".equals(balance.getText().toString())));
		// A second sign-in on the same day is refused and the balance stays at 10.
		points.findViewById(R.id.ll_point_login).performClick();
		assertTrue(AppRun.waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("10", balance.getText().toString());

		Activity convert = open(points, R.id.btn_convert);
		clickItem(convert, R.id.convert_lst, 0);
		// Requests are recorded from here on, so the list holds whatever the refused exchange
		// would send.
		List<String> sent = AppRun.recordRequests();
		clickDialogOk();
		// 10 points are below the 100 the first item costs, so the exchange is refused.
		assertEquals("呀，您的积分不够哦，快去签到吧", ShadowToast.getTextOfLatestToast());
		Activity records = open(convert, R.id.btn_convert);
		AppRun.settle();
		// The refused exchange leaves no record.
		assertEquals(0, count(records, R.id.convert_history_lst));
		// The refused exchange is not sent.
		assertFalse(sent.toString(), sent.toString().contains("user/excpoints"));
	}

	@Test
	public void settingsAreKeptAndReadBackWithUpdateCheck() throws Exception {
		Activity main = accountPage();
		Activity settings = open(main, R.id.frame_title_img_right);
		CheckBox skip = (CheckBox) settings.findViewById(R.id.my_setting_checkout_skip);
		CheckBox allow = (CheckBox) settings.findViewById(R.id.my_setting_checkout_allow);
		// Defaults of a fresh install: skip on, allow off.
		assertTrue(skip.isChecked());
		assertFalse(allow.isChecked());
		skip.performClick();
		allow.performClick();
		((CheckBox) settings.findViewById(R.id.my_setting_checkout_auto)).performClick();
		((Spinner) settings.findViewById(R.id.new_my_setting_select_level)).setSelection(2);
		AppRun.settle();

		// The preferences are kept in the row with id 1 of the local store.
		Preference kept = MineDaoUtil.getInstance(settings).findPreferenceById(1);
		assertFalse(kept.isSkip());
		assertTrue(kept.isWebload());
		assertFalse(kept.isAuto());
		assertEquals(4, UtilManager.getInstance().mUtilSharedP.getDefinition());

		Activity again = open(main, R.id.frame_title_img_right);
		assertFalse(((CheckBox) again.findViewById(R.id.my_setting_checkout_skip)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.my_setting_checkout_allow)).isChecked());
		assertEquals(2, ((Spinner) again.findViewById(R.id.new_my_setting_select_level)).getSelectedItemPosition());

		// The update check answers "no update" to the listener that the start registered, which logs it.
		Globals.LOG_LEVEL = 5;
		try {
			// Clearing first makes get(0) the message from this click.
			ShadowLog.clear();
			again.findViewById(R.id.new_my_setting_update).performClick();
			AppRun.settle();
			assertEquals("没有更新", ShadowLog.getLogsForTag("UpdateApk").get(0).msg);
		} finally {
			Globals.LOG_LEVEL = 1;
		}
	}

	@Test
	public void feedbackOpensThroughTheFeedbackService() throws Exception {
		Activity main = accountPage();
		main.findViewById(R.id.my_lin_feedback).performClick();
		// The check reads only the start of the toast text.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Feedback"));
	}

	/** The day cell of today in the sign-in calendar. */
	private static CalendarCellView todayCell(Activity pActivity) {
		// Collects every calendar cell and returns the first one marked as today; if none is
		// found, an AssertionError fails the test with a clear message.
		List<CalendarCellView> cells = new ArrayList<CalendarCellView>();
		findCells(pActivity.findViewById(R.id.calendar_view), cells);
		for (CalendarCellView cell : cells) {
			if (cell.isToday()) {
				return cell;
			}
		}
		throw new AssertionError("no cell for today");
	}

	private static boolean highlighted(CalendarCellView pCell) {
		// A cell counts as highlighted when its drawable state holds the library's highlighted
		// attribute.
		for (int state : pCell.getDrawableState()) {
			if (state == com.squareup.timessquare.R.attr.tsquare_state_highlighted) {
				return true;
			}
		}
		return false;
	}

	private static void findCells(View pView, List<CalendarCellView> pCells) {
		// Depth-first walk: a cell is collected and its children are not searched, and any other
		// ViewGroup is searched child by child.
		if (pView instanceof CalendarCellView) {
			pCells.add((CalendarCellView) pView);
		} else if (pView instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) pView).getChildCount(); i++) {
				findCells(((android.view.ViewGroup) pView).getChildAt(i), pCells);
			}
		}
	}
}
