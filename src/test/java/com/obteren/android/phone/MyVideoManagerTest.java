/*
 * Drives MyVideoManager directly against the back end and catches its results on the EventBus. A
 * Results holder is registered before any load, and setSidAndEp picks the sid and episode.
 * loadPlayUrl then leads to either an EventPlayUrl with the links or an EventError, and the test
 * waits for the field it expects to become non-null.
 */
package com.obteren.android.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obteren.android.phone.framework.data.DataTask;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.event.EventPlayUrl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed play-link chain: three requests, one per definition, under the player's keys. */
@RunWith(RobolectricTestRunner.class)
public class MyVideoManagerTest {

	@BeforeClass
	public static void backend() {
		AppRun.startBackend();
	}

	/**
	 * Keeps the latest event of each type, with one onEvent overload per event class.
	 */
	public static class Results {
		public EventPlayUrl urls;
		public EventError error;

		public void onEvent(EventPlayUrl pEvent) {
			urls = pEvent;
		}

		public void onEvent(EventError pEvent) {
			error = pEvent;
		}
	}

	@Test
	public void loadsThreeDefinitionsUnderTheirKeysAndFailsWhenNoneCome() {
		Results tResults = new Results();
		EventBus.register(tResults);
		MyVideoManager tManager = new MyVideoManager(RuntimeEnvironment.getApplication(), new DataTask());
		tManager.setSidAndEp("bdsid1004", "3");
		tManager.loadPlayUrl(1004003);
		assertTrue(AppRun.waitFor(() -> tResults.urls != null));
		// Exactly three entries, keyed 3, 2 and 4 for the 600, 900 and 1200 links of this sid and
		// episode.
		assertEquals(3, tResults.urls.data.size());
		assertTrue(tResults.urls.data.get(3).url.endsWith("/bdsid1004/3/600.m3u8"));
		assertTrue(tResults.urls.data.get(2).url.endsWith("/bdsid1004/3/900.m3u8"));
		assertTrue(tResults.urls.data.get(4).url.endsWith("/bdsid1004/3/1200.m3u8"));

		// The same manager and holder are reused; episode 11 yields no links, so an error event
		// must arrive, while urls still holds the first result.
		tManager.setSidAndEp("bdsid1004", "11");
		tManager.loadPlayUrl(1004011);
		assertTrue(AppRun.waitFor(() -> tResults.error != null));
		assertEquals("播放地址获取失败", tResults.error.errorMsg);
		// Unregistered so the holder stops receiving events after this test.
		EventBus.unregister(tResults);
	}
}
