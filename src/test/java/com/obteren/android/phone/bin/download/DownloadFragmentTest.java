package com.obteren.android.phone.bin.download;

import static com.obteren.android.phone.bin.detail.DetailDownloadFragmentTest.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lp.player.core.PlayerView;
import com.obteren.android.phone.AppRun;
import com.obteren.android.phone.Dao.DaoDownload;
import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.download.core.DownloadManager;
import com.obteren.android.phone.bin.download.info.InfoDownloadFile;
import com.obteren.android.phone.util.UtilManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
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

/** The download tab: in-progress and complete lists, pause, continue, delete, edit mode, offline play. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFragmentTest {

	private Context mApp;
	private DaoDownload mDao;

	@BeforeClass
	public static void backend() {
		AppRun.startBackend();
	}

	/** Host step: the device's storage has free space (Robolectric's StatFs reports none). */
	@Before
	public void device() {
		ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
		mApp = RuntimeEnvironment.getApplication();
		mDao = new DaoDownload(mApp);
	}

	@Test
	public void completeDownloadPlaysOfflineAndEditModeDeletes() throws Exception {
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
		assertEquals(47 * 60000L, view.getDuration());

		TextView edit = (TextView) main.findViewById(R.id.frame_title_txt_right);
		assertEquals("编辑", edit.getText().toString());
		click(main, R.id.frame_title_txt_right);
		assertEquals("取消", edit.getText().toString());
		File first = new File(mDao.getAllCompleteTask().get(0).filePath);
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

	/**
	 * The saved part of a download is kept (zeros here, so the file shows where fetching resumed);
	 * continuing fetches the rest from the saved size, also after a pause. Deleting an unfinished
	 * download, after its dialog, removes its row and its file.
	 */
	@Test
	public void pausedDownloadResumesFromSavedSizeAndDeleteRemovesRowAndFile() throws Exception {
		byte[] whole = bytes(media(1));
		int saved = whole.length / 2;
		File resumed = partial(1013001, "孤城第1集", media(1), whole.length, saved);
		File deleted = partial(1013002, "孤城第2集", media(2), whole.length, saved);
		Activity main = AppRun.launch();
		click(main, R.id.main_rdo_download);
		click(main, R.id.frame_title_txt_right);
		ListView list = (ListView) main.findViewById(R.id.download_ing_lst);
		assertEquals(Arrays.asList("孤城第1集", "50.00%", "暂停", "孤城第2集", "50.00%", "暂停"), AppRun.visibleText(list));

		list.getChildAt(1).findViewById(R.id.download_ing_list_item_btn_del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		AppRun.settle();
		assertEquals(1, list.getCount());
		assertFalse(deleted.exists());

		View toggle = list.getChildAt(0).findViewById(R.id.download_ing_list_item_btn_toggle);
		toggle.performClick();
		toggle.performClick();
		AppRun.settle();
		assertEquals("继续", ((TextView) toggle).getText().toString());
		assertEquals(1, mDao.getAllDowningTask().size());
		toggle.performClick();
		assertTrue(AppRun.waitFor(() -> list.getCount() == 0));
		byte[] file = Files.readAllBytes(resumed.toPath());
		assertArrayEquals(new byte[saved], Arrays.copyOf(file, saved));
		assertArrayEquals(Arrays.copyOfRange(whole, saved, whole.length), Arrays.copyOfRange(file, saved, file.length));
	}

	/** An unfinished download as the app keeps it: its row with the saved size, and that many bytes. */
	private File partial(long pVideoId, String pName, String pUrl, long pSize, int pSaved) throws Exception {
		File file = new File(UtilManager.getInstance().mUtilFile.getDirDownload(), UtilManager.getInstance().mUtilPhone.getMD5Str(pVideoId + ""));
		Files.write(file.toPath(), new byte[pSaved]);
		mDao.saveFile(new InfoDownloadFile(pVideoId, pName, pUrl, file.getAbsolutePath(), pSize, InfoDownloadFile.FILE_STATE_UNCOMPLETE, 1));
		mDao.updateFileCompleteSize(pVideoId, pSaved);
		return file;
	}

	private String media(int pEpisode) {
		return mApp.getString(R.string.url_base) + "media/bdsid1013/" + pEpisode + "/1200.mp4";
	}

	private static byte[] bytes(String pUrl) throws Exception {
		try (InputStream in = new URL(pUrl).openStream()) {
			return in.readAllBytes();
		}
	}
}
