/*
 * Keeps up to five video downloads running and holds the rest as paused, in two maps keyed by
 * video id. init must run first because it creates both maps. startTask either starts a new
 * DownloadTask or parks it in the paused map. The other task methods move ids between the maps or
 * drop them, and deleteTask and completeTask also update the download table and post an EventBus
 * event. Each task's listener, built in newDownloadTask, reports to the shared Callback and clears
 * its id from both maps on error.
 */
package com.obteren.android.phone.manager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;

import com.obteren.android.phone.db.DaoDownload;
import com.obteren.android.phone.obj.DowPrgInfo;
import com.obteren.android.phone.obj.event.EventBus;
import com.obteren.android.phone.share.event.EventDownloadComplete;
import com.obteren.android.phone.share.event.EventDownloadDel;
import com.obteren.android.phone.observer.IDowldLis;
import com.obteren.android.phone.tool.DownloadTask;
import com.obteren.android.phone.utils.LgUitls;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadManager {

	private static DownloadManager mInstance;
	/**
	 * Cap on the size of mArrDownloading; startTask and continueTask check it.
	 */
	private static final int MAX = 5;
	private static String mTAG = DownloadManager.class.getSimpleName();

	public Map<Long, DownloadTask> mArrDownloading;
	public Map<Long, DownloadTask> mArrPausing;
	private Context mContext;
	private DaoDownload mDao;
	private Handler mHandler;
	/**
	 * Set by the latest startTask. Every listener reads this field when an event fires, so all
	 * tasks report to whichever callback was registered last.
	 */
	private Callback pCallback;

	public static synchronized DownloadManager getInstance() {
		if (mInstance == null) {
			mInstance = new DownloadManager();
		}
		return mInstance;
	}

	public void init(Context pContext) {
		mContext = pContext;

		mDao = new DaoDownload(pContext);

		mArrDownloading = new HashMap<Long, DownloadTask>();
		mArrPausing = new HashMap<Long, DownloadTask>();
	}

	/**
	 * @param pCallback
	 *            nullable
	 */
	@SuppressLint("NewApi")
	public boolean startTask(Context context, String pUrl, String pName,
			long pVideoId, int pEp, Callback pCallback) {
		mContext = context;
		this.pCallback = pCallback;
		mDao = new DaoDownload(context);

		DownloadTask tTask = newDownloadTask(context, pUrl, pName, pVideoId,
				pEp);

		// With five tasks already running, a sixth call reports an error through the callback and
		// stores its task as paused, for continueTask to start later. put replaces any earlier
		// task under the same id.
		if (mArrDownloading.size() < MAX) {
			mArrDownloading.put(pVideoId, tTask);
			tTask.start();
			return true;
		} else {
			if (pCallback != null) {
				pCallback.onError("对不起，超过最大下载个数");
			}
			mArrPausing.put(pVideoId, tTask);
		}
		return false;
	}

	public void pauseTask(long pVideoId, String pUrl) {
		LgUitls.i(mTAG, "pauseTask");
		if (mArrDownloading.containsKey(pVideoId)) {
			DownloadTask tTask = mArrDownloading.get(pVideoId);
			tTask.onCancelled();
			tTask.setRunning(false);
			mArrDownloading.remove(pVideoId);
			// The cancelled task is dropped and a fresh task with the same name and episode is
			// stored, so continueTask starts a new object. The url comes from the caller.
			mArrPausing.put(pVideoId, newDownloadTask(mContext, pUrl,
					tTask.getName(), pVideoId, tTask.mEp));
		}
	}

	public void removeTask(long pVideoId, String pUrl) {
		LgUitls.i(mTAG, "pauseTask");
		if (mArrDownloading.containsKey(pVideoId)) {
			DownloadTask tTask = mArrDownloading.get(pVideoId);
			tTask.onCancelled();
			tTask.setRunning(false);
			mArrDownloading.remove(pVideoId);
		} else if (mArrPausing.containsKey(pVideoId)) {
			System.out.println("stop");
			DownloadTask tTask = mArrPausing.get(pVideoId);
			tTask.onCancelled();
			tTask.setRunning(false);
			mArrPausing.remove(pVideoId);
		}
	}

	@TargetApi(11)
	public boolean continueTask(long pVideoId) {
		LgUitls.i(mTAG, "continueTask");
		boolean tIsOk = false;
		// Returns false and leaves the id paused when it is not in the paused map or five tasks
		// are already running.
		if (mArrPausing.containsKey(pVideoId) && mArrDownloading.size() < MAX) {
			DownloadTask tTask = mArrPausing.get(pVideoId);
			mArrPausing.remove(pVideoId);
			mArrDownloading.put(pVideoId, tTask);
			tIsOk = true;
			tTask.start();
		}
		return tIsOk;
	}

	public void deleteTask(long pVideoId, String pUrl, String pFilePath) {
		LgUitls.i(mTAG, "deleteTask");
		// pauseTask cancels a running task but adds a fresh one to the paused map, so both removes
		// below are needed to leave the id in neither map.
		pauseTask(pVideoId, pUrl);
		mArrPausing.remove(pVideoId);
		mArrDownloading.remove(pVideoId);
		mDao.deleteFile(pVideoId);
		File tFile = new File(pFilePath);
		tFile.delete();
		EventBus.post(new EventDownloadDel());
	}

	public void completeTask(long pVideoId) {
		LgUitls.i(mTAG, "completeTask");
		mArrPausing.remove(pVideoId);
		mArrDownloading.remove(pVideoId);
		mDao.completeFile(pVideoId);
		EventBus.post(new EventDownloadComplete());
	}

	private DownloadTask newDownloadTask(Context pContext, String pUrl,
			String pName, long pVideoId, int pEp) {
		IDowldLis tListener = new IDowldLis() {
			DaoDownload dao;
			long mStartTime;

			{
				dao = new DaoDownload(pContext);
				mStartTime = System.currentTimeMillis();
			}

			@Override
			public void updateProcess(DowPrgInfo pInfo) {

			}

			@Override
			public void preDownload(DownloadTask task) {
				// onComplete is signalled here, when the task reports it is about to download, not
				// when it finishes.
				if (pCallback != null) {
					pCallback.onComplete();
				}
			}

			@Override
			public void finishDownload(long pVideoId) {
				// Marks the row complete but leaves the maps untouched; completeTask is what
				// removes the id.
				dao.completeFile(pVideoId);
			}

			@Override
			public void errorDownload(DownloadTask task, Throwable error) {
				if (pCallback != null) {
					pCallback.onError(error.getMessage());
				}
				// pVideoId is the id captured from newDownloadTask, since errorDownload receives
				// no id of its own.
				mArrPausing.remove(pVideoId);
				mArrDownloading.remove(pVideoId);
			}
		};
		return new DownloadTask(pContext, pUrl, pName, pVideoId, pEp, tListener);
	}

	public interface Callback {
		public void onComplete();

		public void onError(String pStrErr);
	}
}
