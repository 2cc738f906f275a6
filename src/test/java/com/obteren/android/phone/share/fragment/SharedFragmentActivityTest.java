/*
 * Launches the app under Robolectric, clicks the title frame's right image, and checks the next
 * activity's content frame for a resumed SearchFragment.
 */
package com.obteren.android.phone.share.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.obteren.android.phone.AppRun;
import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.search.SearchFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The title bar's search icon opens SearchFragment in SharedFragmentActivity, as the app does. */
@RunWith(RobolectricTestRunner.class)
public class SharedFragmentActivityTest {

	/**
	 * Runs once, before the class's first test, so the back end is up before the app launches.
	 */
	@BeforeClass
	public static void backend() {
		AppRun.startBackend();
	}

	@Test
	public void titleSearchOpensSearchFragment() throws Exception {
		Activity main = AppRun.launch();
		main.findViewById(R.id.frame_title_img_right).performClick();
		Activity shared = AppRun.next(main);
		assertTrue(shared instanceof SharedFragmentActivity);
		Fragment shown = ((FragmentActivity) shared).getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertEquals(SearchFragment.class, shown.getClass());
		// Checks that the fragment reached the resumed state, not merely that it was attached.
		assertTrue(shown.isResumed());
	}
}
