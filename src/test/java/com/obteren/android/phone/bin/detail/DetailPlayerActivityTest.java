/*
 * Plays episodes of 孤城 on DetailPlayerActivity, opened through PlayerScreenTest from the home grid
 * and the detail list, and moves time on by idling the main looper with pass. The first test
 * covers definitions, changing episodes and the history record read after the screen is destroyed.
 * Three tests cover the access gates for a guest, a plain member and a VIP member, and the last
 * covers collecting. gateMessage finds the dialog raised over a given player, and setSkipIntro
 * reaches the skip box through the full-screen settings pop-up.
 */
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
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import com.lp.player.core.PlayerView;
import com.obteren.android.phone.AppRun;
import com.obteren.android.phone.R;
import com.obteren.android.phone.news.mine.entity.History;
import com.obteren.android.phone.news.mine.tool.MineDaoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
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
public class DetailPlayerActivityTest extends PlayerScreenTest {

	@Test
	public void playsEpisodeSwitchesDefinitionAndEpisodeAndKeepsHistory() throws Exception {
		// The user's auto-rotate setting is off, and opening the player leaves it so.
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
		ActivityController<DetailPlayerActivity> tController = openPlayer(AppRun.launch(), "孤城", "2");
		DetailPlayerActivity tPlayer = tController.get();
		assertEquals(0, Settings.System.getInt(tPlayer.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
		PlayerView tView = playerView(tPlayer);
		// The link opened first is the 600 one for sid bdsid1013, episode 2.
		assertTrue(tView.vPlayer.getUri().toString().endsWith("/bdsid1013/2/600.m3u8"));
		assertTrue(AppRun.visibleText(tPlayer.getWindow().getDecorView()).contains("孤城 第2集"));

		pass(3000);
		// The position is taken after 3000 ms of playback, so after the switch playback must
		// continue from at least here instead of restarting.
		long tBefore = tView.getCurrentPosition();
		tView.findViewById(R.id.iv_video_fullscreen).performClick();
		tView.findViewById(R.id.iv_more).performClick();
		// Full screen and the more button come first, because the settings pop-up is reached from
		// there.
		settingsPopup().findViewById(R.id.setting_rdo_definition_hight).performClick();
		assertTrue(AppRun.waitFor(() -> tView.isPlaying() && tView.vPlayer.getUri().toString().endsWith("/2/900.m3u8")));
		assertTrue(tView.getCurrentPosition() >= tBefore);

		tView.findViewById(R.id.iv_video_smallwindow).performClick();
		// Back in the small window, the pager's episode list is searched for the item showing 3
		// until the click succeeds.
		assertTrue(AppRun.waitFor(() -> clickItem(tPlayer.findViewById(R.id.detail_player_pager_fragment), "3")));
		// The next episode keeps the high definition chosen before, so its link ends in 900.
		assertTrue(AppRun.waitFor(() -> tView.isPlaying() && tView.vPlayer.getUri().toString().endsWith("/3/900.m3u8")));
		assertTrue(AppRun.visibleText(tPlayer.getWindow().getDecorView()).contains("孤城 第3集"));

		// History is read only after the controller is destroyed; the first record of
		// findLast10Record must carry the title, current index 2 and a record time above zero.
		tController.pause().stop().destroy();
		History tLast = MineDaoUtil.getInstance(tPlayer).findLast10Record().get(0);
		assertEquals("孤城", tLast.getTitle());
		assertEquals(2, tLast.getCurrentIndex());
		assertTrue(tLast.getRecordTime() > 0);
	}

	@Test
	public void guestIsStoppedAfterFiveMinutesAndOnChargedEpisodesPastTheFreeOnes() throws Exception {
		// A VIP member logs out on the account page first; the guest after that is no member.
		Activity tMain = AppRun.launch();
		login(tMain, vipMember());
		tMain.findViewById(R.id.main_rdo_my).performClick();
		AppRun.settle();
		tMain.findViewById(R.id.my_btn_logout).performClick();
		assertTrue(AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
		tMain.findViewById(R.id.main_rdo_home).performClick();
		AppRun.settle();
		// Episode 4 is past the free ones, so the guest is refused with a toast and the player is
		// not playing.
		ActivityController<DetailPlayerActivity> tRefused = openPlayer(tMain, "孤城", "4");
		assertEquals("只有会员才可以观看该视频", ShadowToast.getTextOfLatestToast());
		assertFalse(playerView(tRefused.get()).isPlaying());
		tRefused.pause().stop().destroy();

		// Episode 1 plays for a guest but shows the VIP tip, and it stops at the five-minute gate.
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
		Activity tMain = AppRun.launch();
		login(tMain, vipMember());
		// Episode 5 is charged, yet it plays at once and without the VIP tip.
		PlayerView tView = playerView(openPlayer(tMain, "孤城", "5").get());
		assertTrue(tView.isPlaying());
		assertFalse(AppRun.visibleText(tView).contains(tView.getContext().getString(R.string.player_vip_tip)));

		// The pop-up shows the definition playing, and skipping goes off: the next episode starts
		// at its start and plays on past its outro.
		tView.seekTo(150000);
		// With skipping off, the next episode starts below 95000 ms, and 2 s of playback from 500
		// ms before 2700000 ms still leave it on episode 6.
		setSkipIntro(tView, false);
		tView.findViewById(R.id.iv_video_next).performClick();
		assertTrue(AppRun.waitFor(() -> tView.isPlaying() && tView.vPlayer.getUri().toString().contains("/6/")));
		assertTrue(tView.getCurrentPosition() < 95000);
		tView.seekTo(2700000 - 500);
		pass(2000);
		AppRun.settle();
		assertTrue(tView.isPlaying() && tView.vPlayer.getUri().toString().contains("/6/"));

		// With skipping on, episode 7 starts at 95000 ms or later, and the same 2 s from 500 ms
		// before 2700000 ms move on to episode 8 by themselves, with no gate dialog over the
		// player.
		setSkipIntro(tView, true);
		tView.findViewById(R.id.iv_video_next).performClick();
		assertTrue(AppRun.waitFor(() -> tView.isPlaying() && tView.vPlayer.getUri().toString().contains("/7/")));
		assertTrue(tView.getCurrentPosition() >= 95000);
		tView.seekTo(2700000 - 500);
		pass(2000);
		assertTrue(AppRun.waitFor(() -> tView.isPlaying() && tView.vPlayer.getUri().toString().contains("/8/")));
		assertNull(gateMessage(tView));
	}

	@Test
	public void collectsTheTitleFromThePlayer() throws Exception {
		Activity tMain = AppRun.launch();
		String tUid = login(tMain);
		PlayerView tView = playerView(openPlayer(tMain, "孤城", "3").get());
		tView.findViewById(R.id.play_small_collect).performClick();
		assertTrue(AppRun.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
		// Reads the user's collection back from the back end by uid; it must hold mid 1013 with
		// vcount 3.
		String tCollects = backend("collect/get?uid=" + tUid);
		assertTrue(tCollects, tCollects.contains("\"mid\":1013") && tCollects.contains("\"vcount\":3"));
	}

	private static void assertGateAtFiveMinutes(PlayerView pView, String pMessage) {
		// 299000 ms is one second before the 300000 ms (five-minute) mark; passing 2500 ms carries
		// playback to about 301500 ms, beyond it.
		pView.seekTo(299000);
		pass(2500);
		assertEquals(pMessage, gateMessage(pView));
		assertFalse(pView.isPlaying());
	}

	/** The message of the dialog shown over this player, or null. */
	private static String gateMessage(PlayerView pView) {
		// Only dialogs from ShadowDialog.getShownDialogs are examined. One belongs to this player
		// when the base context behind its wrapper context is the player view's context, and the
		// message of the first such AlertDialog is returned.
		for (Dialog tDialog : ShadowDialog.getShownDialogs()) {
			if (((ContextWrapper) tDialog.getContext()).getBaseContext() == pView.getContext()) {
				return shadowOf((AlertDialog) tDialog).getMessage().toString();
			}
		}
		return null;
	}

	private static View settingsPopup() {
		// Gives the newest pop-up window recorded for the application, so call it right after the
		// click that opens the pop-up.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Sets the intro skip in the player's settings pop-up (full screen, "more", play settings). */
	private static void setSkipIntro(PlayerView pView, boolean pSkip) {
		pView.findViewById(R.id.iv_video_fullscreen).performClick();
		pView.findViewById(R.id.iv_more).performClick();
		View tPopup = settingsPopup();
		tPopup.findViewById(R.id.setting_btn_playsetting).performClick();
		CheckBox tSkip = (CheckBox) tPopup.findViewById(R.id.setting_rdo_play_skip);
		// Clicks only when the box differs from pSkip, so the call sets the state instead of
		// toggling it.
		if (tSkip.isChecked() != pSkip) {
			tSkip.performClick();
		}
	}
}
