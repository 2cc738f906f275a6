package com.obteren.android.phone.bin.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lp.player.core.PlayerView;
import com.obteren.android.phone.AppRun;
import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.my.UserManager;
import com.obteren.android.phone.news.mine.entity.History;
import com.obteren.android.phone.news.mine.tool.MineDaoUtil;
import com.obteren.android.phone.util.UtilManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Play from the detail screen (definitions, next episode, intro and outro skips, history), the
 * 5-minute and free-episode gates, and collecting from the player.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPlayerActivityTest {

	private static final List<ActivityController<DetailPlayerActivity>> sPlayers = new ArrayList<ActivityController<DetailPlayerActivity>>();

	@BeforeClass
	public static void backend() {
		AppRun.startBackend();
	}

	/** A new process starts logged out: the login state lives in static fields. */
	@Before
	public void freshProcess() {
		UserManager.logout();
		UserManager.vipLevel = 0;
	}

	/** The user leaves the players the test opened; their screens stop taking events. */
	@After
	public void leavePlayers() {
		closePlayers();
	}

	static void closePlayers() {
		for (ActivityController<DetailPlayerActivity> tPlayer : sPlayers) {
			if (!tPlayer.get().isDestroyed()) {
				tPlayer.pause().stop().destroy();
			}
		}
		sPlayers.clear();
	}

	@Test
	public void playsEpisodeSwitchesDefinitionAndEpisodeAndKeepsHistory() throws Exception {
		ActivityController<DetailPlayerActivity> tController = openPlayer(AppRun.launch(), "孤城", "2");
		DetailPlayerActivity tPlayer = tController.get();
		PlayerView tView = playerView(tPlayer);
		assertTrue(tView.vPlayer.getUri().toString().endsWith("/bdsid1013/2/600.m3u8"));
		assertTrue(AppRun.visibleText(tPlayer.getWindow().getDecorView()).contains("孤城 第2集"));

		pass(3000);
		long tBefore = tView.getCurrentPosition();
		tView.findViewById(R.id.iv_video_fullscreen).performClick();
		tView.findViewById(R.id.iv_more).performClick();
		settingsPopup().findViewById(R.id.setting_rdo_definition_hight).performClick();
		assertTrue(AppRun.waitFor(() -> tView.isPlaying() && tView.vPlayer.getUri().toString().endsWith("/2/900.m3u8")));
		assertTrue(tView.getCurrentPosition() >= tBefore);

		tView.findViewById(R.id.iv_video_smallwindow).performClick();
		assertTrue(AppRun.waitFor(() -> clickItem(tPlayer.findViewById(R.id.detail_player_pager_fragment), "3")));
		assertTrue(AppRun.waitFor(() -> tView.isPlaying() && tView.vPlayer.getUri().toString().endsWith("/3/900.m3u8")));
		assertTrue(AppRun.visibleText(tPlayer.getWindow().getDecorView()).contains("孤城 第3集"));

		tController.pause().stop().destroy();
		History tLast = MineDaoUtil.getInstance(tPlayer).findLast10Record().get(0);
		assertEquals("孤城", tLast.getTitle());
		assertEquals(2, tLast.getCurrentIndex());
		assertTrue(tLast.getRecordTime() > 0);
	}

	@Test
	public void guestIsStoppedAfterFiveMinutesAndOnChargedEpisodesPastTheFreeOnes() throws Exception {
		Activity tMain = AppRun.launch();
		ActivityController<DetailPlayerActivity> tRefused = openPlayer(tMain, "孤城", "4");
		assertEquals("只有会员才可以观看该视频", ShadowToast.getTextOfLatestToast());
		assertFalse(playerView(tRefused.get()).isPlaying());
		tRefused.pause().stop().destroy();

		PlayerView tView = playerView(openPlayer(tMain, "孤城", "1").get());
		assertTrue(AppRun.visibleText(tView).contains(tView.getContext().getString(R.string.player_vip_tip)));
		assertGateAtFiveMinutes(tView, "登陆之后可以继续观看");
	}

	@Test
	public void memberWithoutVipIsStoppedAfterFiveMinutesOfChargedTitle() throws Exception {
		Activity tMain = AppRun.launch();
		login(tMain);
		assertGateAtFiveMinutes(playerView(openPlayer(tMain, "孤城", "1").get()), "充值VIP之后可以继续观看");
	}

	@Test
	public void vipMemberPassesTheGatesAndSkipsIntroAsSetAndOutroToNextEpisode() throws Exception {
		// Points earned on the stand-in become VIP days, as the points screen converts them.
		String tUid = "vip" + System.nanoTime();
		String tEmail = signUp(tUid);
		for (int i = 0; i < 5; i++) {
			backend("user/getpoints?type=sharexin&uid=" + tUid);
		}
		backend("user/excpoints?points=100&vip=1&uid=" + tUid);
		Activity tMain = AppRun.launch();
		login(tMain, tEmail);
		PlayerView tView = playerView(openPlayer(tMain, "孤城", "5").get());
		assertTrue(tView.isPlaying());
		assertFalse(AppRun.visibleText(tView).contains(tView.getContext().getString(R.string.player_vip_tip)));

		setSkipIntro(tView, true);
		tView.findViewById(R.id.iv_video_next).performClick();
		assertTrue(AppRun.waitFor(() -> tView.isPlaying() && tView.vPlayer.getUri().toString().contains("/6/")));
		assertTrue(tView.getCurrentPosition() >= 95000);

		setSkipIntro(tView, false);
		tView.seekTo(2700000 - 500);
		pass(2000);
		assertTrue(AppRun.waitFor(() -> tView.isPlaying() && tView.vPlayer.getUri().toString().contains("/7/")));
		assertTrue(tView.getCurrentPosition() < 95000);
		assertNull(gateMessage(tView));
		setSkipIntro(tView, true);
	}

	@Test
	public void collectsTheTitleFromThePlayer() throws Exception {
		Activity tMain = AppRun.launch();
		String tUid = login(tMain);
		PlayerView tView = playerView(openPlayer(tMain, "孤城", "3").get());
		tView.findViewById(R.id.play_small_collect).performClick();
		assertTrue(AppRun.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
		String tCollects = backend("collect/get?uid=" + tUid);
		assertTrue(tCollects, tCollects.contains("\"mid\":1013") && tCollects.contains("\"vcount\":3"));
	}

	private static void assertGateAtFiveMinutes(PlayerView pView, String pMessage) {
		pView.seekTo(299000);
		pass(2500);
		assertEquals(pMessage, gateMessage(pView));
		assertFalse(pView.isPlaying());
	}

	/** The message of the dialog shown over this player, or null. */
	private static String gateMessage(PlayerView pView) {
		for (Dialog tDialog : ShadowDialog.getShownDialogs()) {
			if (((ContextWrapper) tDialog.getContext()).getBaseContext() == pView.getContext()) {
				return shadowOf((AlertDialog) tDialog).getMessage().toString();
			}
		}
		return null;
	}

	/** Ticks the player and controllers' clocks on, as time passing would. */
	static void pass(long pMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	/** A GET to the back-end stand-in, for the state the app leaves there. */
	static String backend(String pPath) throws Exception {
		HttpURLConnection tConn = (HttpURLConnection) new URL("http://127.0.0.1:8089/" + pPath).openConnection();
		return new String(tConn.getInputStream().readAllBytes(), "UTF-8");
	}

	/** Signs a new account up on the stand-in, then logs in through the title bar; gives the uid. */
	static String login(Activity pMain) throws Exception {
		login(pMain, signUp("signup"));
		return UtilManager.getInstance().mUtilSharedP.getUid();
	}

	/** A new account on the stand-in, signed in there under the given uid; gives its e-mail. */
	static String signUp(String pUid) throws Exception {
		String tEmail = "play" + System.nanoTime() + "@example.com";
		backend("user/signup?id=" + tEmail + "&pwd=secret1&uid=" + pUid);
		return tEmail;
	}

	static void login(Activity pMain, String pEmail) throws Exception {
		pMain.findViewById(R.id.frame_title_txt_left).performClick();
		Activity tLogin = AppRun.next(pMain);
		((EditText) tLogin.findViewById(R.id.my_login_edt_name)).setText(pEmail);
		((EditText) tLogin.findViewById(R.id.my_login_edt_password)).setText("secret1");
		tLogin.findViewById(R.id.my_login_btn).performClick();
		assertTrue(AppRun.waitFor(() -> tLogin.isFinishing()));
	}

	/** Opens a title from the home grid and one of its episodes; the player's surface is created. */
	static ActivityController<DetailPlayerActivity> openPlayer(Activity pMain, String pTitle, String pEpisode) throws Exception {
		View tHome = pMain.findViewById(R.id.home_root);
		assertTrue(AppRun.visibleText(tHome).toString(), AppRun.waitFor(() -> AppRun.visibleText(tHome).contains(pTitle)));
		assertTrue(clickItem(tHome, pTitle));
		Activity tDetail = AppRun.next(pMain);
		assertTrue(AppRun.waitFor(() -> clickItem(tDetail.findViewById(R.id.detail_pager_fragment), pEpisode)));
		Intent tIntent = shadowOf(tDetail).getNextStartedActivity();
		ActivityController<DetailPlayerActivity> tController = Robolectric.buildActivity(DetailPlayerActivity.class, tIntent).setup();
		sPlayers.add(tController);
		AppRun.createSurfaces(tController.get().getWindow().getDecorView());
		PlayerView tView = playerView(tController.get());
		int tToasts = ShadowToast.shownToastCount();
		AppRun.waitFor(() -> tView.isPlaying() || ShadowToast.shownToastCount() > tToasts);
		return tController;
	}

	static PlayerView playerView(Activity pPlayer) {
		return (PlayerView) pPlayer.findViewById(R.id.video_view);
	}

	private static View settingsPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Sets the intro skip in the player's settings pop-up (full screen, "more", play settings). */
	private static void setSkipIntro(PlayerView pView, boolean pSkip) {
		pView.findViewById(R.id.iv_video_fullscreen).performClick();
		pView.findViewById(R.id.iv_more).performClick();
		View tPopup = settingsPopup();
		tPopup.findViewById(R.id.setting_btn_playsetting).performClick();
		CheckBox tSkip = (CheckBox) tPopup.findViewById(R.id.setting_rdo_play_skip);
		if (tSkip.isChecked() != pSkip) {
			tSkip.performClick();
		}
	}

	/** Clicks the list item that shows the text, as a tap on it would. */
	static boolean clickItem(View pRoot, String pText) {
		if (pRoot.isShown() && pRoot instanceof TextView && pText.equals(((TextView) pRoot).getText().toString())) {
			View tItem = pRoot;
			while (!(tItem.getParent() instanceof AdapterView)) {
				tItem = (View) tItem.getParent();
			}
			AdapterView<?> tList = (AdapterView<?>) tItem.getParent();
			int tPosition = tList.getPositionForView(tItem);
			return tList.performItemClick(tItem, tPosition, tList.getItemIdAtPosition(tPosition));
		}
		if (pRoot instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) pRoot).getChildCount(); i++) {
				if (clickItem(((ViewGroup) pRoot).getChildAt(i), pText)) {
					return true;
				}
			}
		}
		return false;
	}
}
