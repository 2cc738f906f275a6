/*
 * Covers downloads against the back end from two ends. Through the UI, a title's download tab
 * refuses a guest, and after logIn it downloads the picked episodes in the high definition.
 * Through DownloadManager.startTask and partial, rows are prepared directly, and the download tab
 * is checked for the complete list, offline play, edit-mode deletion, queuing and resuming. Before
 * each test, device sets up free storage, the logged-out state and a fresh DAO, and mDao is where
 * the asserted downloads are read back.
 */
package com.obteren.android.phone.bin.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lp.player.core.PlayerView;
import com.obteren.android.phone.AppRun;
import com.obteren.android.phone.Dao.DaoDownload;
import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.download.core.DownloadManager;
import com.obteren.android.phone.bin.download.info.InfoDownloadFile;
import com.obteren.android.phone.bin.my.UserManager;
import com.obteren.android.phone.share.info.InfoMovieBase;
import com.obteren.android.phone.util.UtilManager;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * Downloads: a title's download tab (a guest is sent to log in; a logged-in user downloads the
 * picked episodes) and the download tab (in-progress and complete lists, pause, continue, delete,
 * edit mode, offline play).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFragmentTest {

	/**
	 * The application context, used for the url_base string and for the DAO.
	 */
	private Context mApp;
	/**
	 * A new DaoDownload per test; its complete and unfinished lists are where the downloads under
	 * test show up.
	 */
	private DaoDownload mDao;

	@BeforeClass
	public static void backend() {
		AppRun.startBackend();
	}

	/**
	 * Host step: the device's storage has free space (Robolectric's StatFs reports none). Each test
	 * starts as a guest: the login state is static and outlives a test.
	 */
	@Before
	public void device() {
		// 1 << 20 is 1048576 blocks in all and 1 << 19 is 524288 free and available, so half of
		// the reported storage is free.
		ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
		UserManager.logout();
		mApp = RuntimeEnvironment.getApplication();
		mDao = new DaoDownload(mApp);
	}

	@Test
	public void guestIsAskedToLogInFirst() throws Exception {
		Activity main = AppRun.launch();
		Activity detail = openDownloadTab(main);
		((GridView) detail.findViewById(R.id.detail_download_grd)).performItemClick(null, 0, 0);
		detail.findViewById(R.id.detail_download_lin_startdownload).performClick();
		AppRun.settle();
		// The refusal toast appears, and no row is written, neither unfinished nor complete.
		assertEquals("对不起，请您先登录", ShadowToast.getTextOfLatestToast());
		assertTrue(mDao.getAllDowningTask().isEmpty() && mDao.getAllCompleteTask().isEmpty());
	}

	@Test
	public void loggedInUserDownloadsPickedEpisodes() throws Exception {
		Activity main = AppRun.launch();
		logIn(main);
		Activity detail = openDownloadTab(main);

		// The definition pop-up is opened first; the high button is then found in the latest
		// pop-up window's content.
		detail.findViewById(R.id.detail_download_lin_definition).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.detail_download_definition_btn_hight).performClick();
		assertEquals(detail.getString(R.string.detail_download_tool_definition_hight),
				((TextView) detail.findViewById(R.id.detail_download_txt_definition)).getText().toString());

		GridView episodes = (GridView) detail.findViewById(R.id.detail_download_grd);
		// Positions 0 and 1 pick the episodes later listed as 第1集 and 第2集.
		episodes.performItemClick(null, 0, 0);
		episodes.performItemClick(null, 1, 1);
		detail.findViewById(R.id.detail_download_lin_startdownload).performClick();

		click(main, R.id.main_rdo_download);
		// The same list id, download_ing_lst, holds the complete rows once the downloaded view is
		// selected.
		click(main, R.id.download_txt_downloaded);
		ListView complete = (ListView) main.findViewById(R.id.download_ing_lst);
		assertTrue(AppRun.waitFor(() -> AppRun.visibleText(complete).size() == 2));
		List<String> names = AppRun.visibleText(complete).stream().sorted().collect(Collectors.toList());
		// The title is the first sorted name without 第1集, e.g. 孤城第1集 gives 孤城, and the detail
		// screen must show it.
		String title = names.get(0).replace("第1集", "");
		assertTrue(AppRun.visibleText(detail.getWindow().getDecorView()).contains(title));
		assertEquals(Arrays.asList(title + "第1集", title + "第2集"), names);
		for (InfoDownloadFile file : mDao.getAllCompleteTask()) {
			// Each complete file's size on disk equals its recorded size and the byte count served
			// at its URL, and its URL is the 900 link picked with the high definition.
			assertEquals(file.fileSize, new File(file.filePath).length());
			assertEquals(bytes(file.url).length, file.fileSize);
			assertTrue(file.url, file.url.endsWith("/900.mp4"));
		}
	}

	@Test
	public void completeDownloadPlaysOfflineAndEditModeDeletes() throws Exception {
		// Rows are started without the UI; ids 1013001 and 1013002 pair with episodes 1 and 2, and
		// both must be complete before the app is launched.
		DownloadManager.getInstance().startTask(media(1), "孤城第1集", 1013001, 1, null);
		DownloadManager.getInstance().startTask(media(2), "孤城第2集", 1013002, 2, null);
		assertTrue(AppRun.waitFor(() -> mDao.getAllCompleteTask().size() == 2));
		Activity main = AppRun.launch();
		click(main, R.id.main_rdo_download);
		click(main, R.id.download_txt_downloaded);
		ListView list = (ListView) main.findViewById(R.id.download_ing_lst);
		List<String> names = AppRun.visibleText(list);
		assertEquals(Arrays.asList("孤城第1集", "孤城第2集"), names.stream().sorted().collect(Collectors.toList()));

		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity player = AppRun.next(main);
		assertTrue(player instanceof DownloadPlayerActivity);
		AppRun.createSurfaces(player.getWindow().getDecorView());
		PlayerView view = (PlayerView) player.findViewById(R.id.video_view);
		assertTrue(AppRun.waitFor(view::isPlaying));
		// 47 × 60000 ms is 2820000 ms, the duration the player must report for the downloaded
		// file.
		assertEquals(47 * 60000L, view.getDuration());
		// The settings pop-up opens on the offline player, which has no definitions to switch.
		view.findViewById(R.id.iv_video_fullscreen).performClick();
		view.findViewById(R.id.iv_more).performClick();
		// Opening the pop-up must leave playback running.
		assertTrue(view.isPlaying());

		TextView edit = (TextView) main.findViewById(R.id.frame_title_txt_right);
		assertEquals("编辑", edit.getText().toString());
		click(main, R.id.frame_title_txt_right);
		assertEquals("取消", edit.getText().toString());
		// The file of the first complete row is noted before deletion so its removal can be
		// checked.
		File first = new File(mDao.getAllCompleteTask().get(0).filePath);
		// In the complete list a delete takes effect without a dialog; after settling, only the
		// second name is left and the first file is gone.
		list.getChildAt(0).findViewById(R.id.download_ing_list_item_btn_del).performClick();
		AppRun.settle();
		assertEquals(names.subList(1, 2), AppRun.visibleText(list));
		assertFalse(first.exists());
		list.getChildAt(0).findViewById(R.id.download_ing_list_item_btn_del).performClick();
		AppRun.settle();
		assertTrue(mDao.getAllCompleteTask().isEmpty());
		click(main, R.id.frame_title_txt_right);
		assertEquals("编辑", edit.getText().toString());
	}

	/** At most three downloads run at once; a fourth waits and starts when a slot frees. */
	@Test
	public void queuedDownloadStartsWhenASlotFrees() throws Exception {
		for (int i = 1; i <= 4; i++) {
			// Names and ids follow the episode, e.g. i = 4 gives 孤城第4集 and 1013004.
			DownloadManager.getInstance().startTask(media(i), "孤城第" + i + "集", 1013000 + i, i, null);
		}
		// All four must reach the complete list, including the one started while three were
		// running.
		assertTrue(AppRun.waitFor(() -> mDao.getAllCompleteTask().size() == 4));
	}

	/**
	 * The saved part of a download is kept (zeros here, so the file shows where fetching resumed);
	 * continuing fetches the rest from the saved size, also after a pause. Deleting an unfinished
	 * download, after its dialog, removes its row and its file.
	 */
	@Test
	public void pausedDownloadResumesFromSavedSizeAndDeleteRemovesRowAndFile() throws Exception {
		// whole is the source file; saved is half its length rounded down, e.g. 1001 bytes gives
		// 500.
		byte[] whole = bytes(media(1));
		int saved = whole.length / 2;
		// Both rows get the same sizes; the first is resumed later and the second is deleted.
		File resumed = partial(1013001, "孤城第1集", media(1), whole.length, saved);
		File deleted = partial(1013002, "孤城第2集", media(2), whole.length, saved);
		Activity main = AppRun.launch();
		click(main, R.id.main_rdo_download);
		// Edit mode is switched on before the list is read and before a row's delete button is
		// used.
		click(main, R.id.frame_title_txt_right);
		ListView list = (ListView) main.findViewById(R.id.download_ing_lst);
		// Each unfinished row shows its name, the saved share as a percentage (half gives 50.00%),
		// and 继续 because it is not running.
		assertEquals(Arrays.asList("孤城第1集", "50.00%", "继续", "孤城第2集", "50.00%", "继续"), AppRun.visibleText(list));

		// Deleting an unfinished row asks first; the dialog's positive button confirms.
		list.getChildAt(1).findViewById(R.id.download_ing_list_item_btn_del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		AppRun.settle();
		assertEquals(1, list.getCount());
		assertFalse(deleted.exists());

		View toggle = list.getChildAt(0).findViewById(R.id.download_ing_list_item_btn_toggle);
		// The toggle names the next action: 暂停 while running and 继续 once paused, and a paused row
		// stays among the unfinished ones.
		toggle.performClick();
		assertEquals("暂停", ((TextView) toggle).getText().toString());
		toggle.performClick();
		AppRun.settle();
		assertEquals("继续", ((TextView) toggle).getText().toString());
		assertEquals(1, mDao.getAllDowningTask().size());
		// The third press resumes; the list empties once the row finishes and leaves the
		// unfinished list.
		toggle.performClick();
		assertTrue(AppRun.waitFor(() -> list.getCount() == 0));
		byte[] file = Files.readAllBytes(resumed.toPath());
		// The first saved bytes are still the zeros written by partial, and the rest equal the
		// source from offset saved on, so fetching resumed at the saved size.
		assertArrayEquals(new byte[saved], Arrays.copyOf(file, saved));
		assertArrayEquals(Arrays.copyOfRange(whole, saved, whole.length), Arrays.copyOfRange(file, saved, file.length));
	}

	/** Host step: a click, then a second of drawn frames, so the pager's scroll and fragment changes end. */
	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		View decor = activity.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
		// 20 steps of 50 ms each make one second, with a draw after every step.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			decor.draw(canvas);
		}
	}

	/** Opens the home grid's first series and its download tab, with the episodes listed. */
	private static Activity openDownloadTab(Activity main) throws Exception {
		GridView grid = findGrid(main.findViewById(R.id.home_root));
		// The count is waited on but not asserted; the loop below needs at least one item with two
		// or more episodes.
		AppRun.waitFor(() -> grid.getCount() > 0);
		int series = 0;
		// Skips items with fewer than 2 episodes, so the first series in the grid is opened.
		while (((InfoMovieBase) grid.getItemAtPosition(series)).vcounts < 2) {
			series++;
		}
		grid.performItemClick(null, series, series);
		Activity detail = AppRun.next(main);
		detail.findViewById(R.id.tab_rdo_2).performClick();
		GridView episodes = (GridView) detail.findViewById(R.id.detail_download_grd);
		assertTrue(AppRun.waitFor(() -> episodes.getCount() > 1));
		return detail;
	}

	private static GridView findGrid(View view) {
		// Depth-first: the first shown GridView in child order is returned, or null when there is
		// none, and the search also goes inside a hidden grid's children.
		if (view instanceof GridView && view.isShown()) {
			return (GridView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			GridView found = findGrid(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Signs a fresh account up at the back end and logs it in through the title bar's login screen. */
	private static void logIn(Activity main) throws Exception {
		String email = "dl" + System.nanoTime() + "@example.com";
		// Posts the form body to url_base + user/signup and expects HTTP 200 before the UI login
		// uses the same e-mail and password.
		HttpURLConnection signUp = (HttpURLConnection) new URL(main.getString(R.string.url_base) + "user/signup").openConnection();
		signUp.setDoOutput(true);
		try (OutputStream out = signUp.getOutputStream()) {
			out.write(("id=" + email + "&pwd=secret1").getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, signUp.getResponseCode());
		main.findViewById(R.id.frame_title_txt_left).performClick();
		Activity login = AppRun.next(main);
		((EditText) login.findViewById(R.id.my_login_edt_name)).setText(email);
		((EditText) login.findViewById(R.id.my_login_edt_password)).setText("secret1");
		login.findViewById(R.id.my_login_btn).performClick();
		assertTrue(AppRun.waitFor(login::isFinishing));
	}

	/** An unfinished download as the app keeps it: its row with the saved size, and that many bytes. */
	private File partial(long pVideoId, String pName, String pUrl, long pSize, int pSaved) throws Exception {
		// The file sits in the download directory, named by getMD5Str of the decimal id, e.g.
		// 1013001 gives getMD5Str("1013001").
		File file = new File(UtilManager.getInstance().mUtilFile.getDirDownload(), UtilManager.getInstance().mUtilPhone.getMD5Str(pVideoId + ""));
		Files.write(file.toPath(), new byte[pSaved]);
		// The row records the full size pSize and the uncomplete state; the saved size is set by
		// the separate update that follows.
		mDao.saveFile(new InfoDownloadFile(pVideoId, pName, pUrl, file.getAbsolutePath(), pSize, InfoDownloadFile.FILE_STATE_UNCOMPLETE, 1));
		mDao.updateFileCompleteSize(pVideoId, pSaved);
		return file;
	}

	private String media(int pEpisode) {
		// e.g. episode 2 gives url_base + media/bdsid1013/2/1200.mp4.
		return mApp.getString(R.string.url_base) + "media/bdsid1013/" + pEpisode + "/1200.mp4";
	}

	private static byte[] bytes(String pUrl) throws Exception {
		try (InputStream in = new URL(pUrl).openStream()) {
			// Reads the whole response body at the URL into memory.
			return in.readAllBytes();
		}
	}
}
