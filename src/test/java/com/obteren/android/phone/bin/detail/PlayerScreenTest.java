package com.obteren.android.phone.bin.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lp.player.core.PlayerView;
import com.obteren.android.phone.AppRun;
import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.my.UserManager;
import com.obteren.android.phone.util.UtilManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * What the player screen's tests share: the back end, a fresh process per test, a title's episode
 * opened from the home grid as a user does, logging in, and the host steps the screens need.
 */
public abstract class PlayerScreenTest {

	private static final List<ActivityController<DetailPlayerActivity>> sPlayers = new ArrayList<ActivityController<DetailPlayerActivity>>();

	@BeforeClass
	public static void backend() {
		AppRun.startBackend();
	}

	/** A new process starts logged out: the login state lives in static fields. */
	@Before
	public void freshProcess() {
		UserManager.logout();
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

	/** A new account whose points, earned by sharing, became VIP days on the stand-in; gives its e-mail. */
	static String vipMember() throws Exception {
		String tUid = "vip" + System.nanoTime();
		String tEmail = signUp(tUid);
		for (int i = 0; i < 5; i++) {
			backend("user/getpoints?type=sharexin&uid=" + tUid);
		}
		backend("user/excpoints?points=100&vip=1&uid=" + tUid);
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

	/** Draws the window a few times, as the screen's frames would: pagers scroll as they draw. */
	static void drawFrames(View pRoot) {
		Bitmap tFrame = Bitmap.createBitmap(pRoot.getWidth(), pRoot.getHeight(), Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 3; i++) {
			pass(400);
			pRoot.draw(new Canvas(tFrame));
		}
	}
}
