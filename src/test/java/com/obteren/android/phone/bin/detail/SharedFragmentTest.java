/*
 * Opens episode 1 of 孤城 as a logged-in user, selects the fifth play tab and draws frames so that
 * its views show, then shares twice. After each share, the back end's user/getvip reply for the
 * uid is polled until its points reach the expected total.
 */
package com.obteren.android.phone.bin.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.obteren.android.phone.AppRun;
import com.obteren.android.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The share tab of the player screen: a share completes and earns the user points. */
@RunWith(RobolectricTestRunner.class)
public class SharedFragmentTest extends PlayerScreenTest {

	@Test
	public void sharingToWeChatAndWeiboEarnsPoints() throws Exception {
		Activity tMain = AppRun.launch();
		String tUid = login(tMain);
		Activity tPlayer = openPlayer(tMain, "孤城", "1").get();
		tPlayer.findViewById(R.id.play_tab_rdo_5).performClick();
		View tRoot = tPlayer.getWindow().getDecorView();
		drawFrames(tRoot);

		tRoot.findViewById(R.id.wxSharedBtn).performClick();
		// The trailing comma keeps 20 from matching a longer number such as 200; the second share
		// must bring the total to 40.
		assertTrue(AppRun.waitFor(() -> points(tUid).contains("\"points\":20,")));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		tRoot.findViewById(R.id.sinaSharedBtn).performClick();
		assertTrue(AppRun.waitFor(() -> points(tUid).contains("\"points\":40,")));
	}

	private static String points(String pUid) {
		try {
			// Checked exceptions are rethrown unchecked so that points can be called inside a
			// waitFor condition.
			return backend("user/getvip?uid=" + pUid);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
