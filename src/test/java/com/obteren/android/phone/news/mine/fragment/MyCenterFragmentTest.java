/*
 * One test takes tab 2 through a full cycle from guest to account and back, using the AccountTest
 * helpers. It signs up a unique address and checks the guest login row and the About page. It then
 * logs in and checks that the account name takes the place of the guest view. Last, it logs out
 * and checks that the guest view, the left title text and the empty stored user all come back.
 * freshStart logs out before each test, so the tab always starts as guest.
 */
package com.obteren.android.phone.news.mine.fragment;

import static com.obteren.android.phone.bin.my.AccountTest.logInWith;
import static com.obteren.android.phone.bin.my.AccountTest.open;
import static com.obteren.android.phone.bin.my.AccountTest.signUp;
import static com.obteren.android.phone.bin.my.AccountTest.titleShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obteren.android.phone.AppRun;
import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.my.UserManager;
import com.obteren.android.phone.util.UtilManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tab 2: the guest page with About and login, the account page that replaces it, log out. */
@RunWith(RobolectricTestRunner.class)
public class MyCenterFragmentTest {

	@BeforeClass
	public static void backend() {
		AppRun.startBackend();
	}

	@Before
	public void freshStart() {
		UserManager.logout();
	}

	@Test
	public void guestPageAboutLogInAndLogOut() throws Exception {
		// nanoTime makes the address new on each run, so signUp never meets an account left by an
		// earlier test on the same back end.
		String email = "center" + System.nanoTime() + "@example.com";
		signUp(email, "secret1");
		Activity main = AppRun.launch();
		main.findViewById(R.id.main_rdo_my).performClick();
		AppRun.settle();
		assertTrue(main.findViewById(R.id.my_guest_lin_login).isShown());

		Activity about = open(main, R.id.my_guest_lin_about);
		// The About name is the app name, two spaces and V1.0.
		assertEquals(main.getString(R.string.app_name) + "  V1.0", ((TextView) about.findViewById(R.id.my_about_name)).getText().toString());

		logInWith(open(main, R.id.my_guest_lin_login), email, "secret1");
		AppRun.settle();
		View account = main.findViewById(R.id.my_txt_name);
		assertTrue(account.isShown());
		assertEquals(email.substring(0, email.indexOf('@')), ((TextView) account).getText().toString());
		// After login the guest row is gone from the view tree, not just hidden, so findViewById
		// returns null.
		assertNull(main.findViewById(R.id.my_guest_lin_login));

		main.findViewById(R.id.my_btn_logout).performClick();
		// Logout shows a dialog, and the test waits until it is no longer showing; no toast may
		// follow.
		assertTrue(AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(main.findViewById(R.id.my_guest_lin_login).isShown());
		assertTrue(titleShows(main, main.getString(R.string.main_title_left_txt)));
		assertNull(UtilManager.getInstance().mUtilSharedP.getUser());
	}
}
