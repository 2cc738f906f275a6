/*
 * Keeps at most MAX downloads running at once and moves video ids between a running map, a waiting
 * map and a first-in-first-out queue as they are started, paused, resumed, deleted or completed.
 * Each request builds a DownloadTask wired to a listener that posts progress events on the
 * EventBus and calls back into completeTask or the error path. Both of those free a slot and pull
 * the oldest queued id into it. Download records are kept in DaoDownload. init must run on the
 * singleton before any other method, because the maps, handler and DAO are created there.
 */
package com.obteren.android.phone.bin.download.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;

import com.obteren.android.phone.Dao.DaoDownload;
import com.obteren.android.phone.bin.download.DownloadGetUrlManager;
import com.obteren.android.phone.bin.download.info.InfoDownProgress;
import com.obteren.android.phone.bin.download.info.InfoDownloadFile;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.framework.logging.Log;
import com.obteren.android.phone.share.event.EventDownloadComplete;
import com.obteren.android.phone.share.event.EventDownloadDel;
import com.obteren.android.phone.share.event.EventDownloadProgress;
import com.obteren.android.phone.util.T;
import com.obteren.android.phone.util.UtilManager;
import com.obteren.android.phone.util.UtilString;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class DownloadManager {

	
	/**
	 * Cap on tasks running at once. With 3 already in mArrDownloading, a fourth startTask parks
	 * its task in mArrPausing and mQueued and returns false.
	 */
	private static final int MAX = 3;
	/**
	 * 实例
	 */
	private static DownloadManager mInstance;

	/**
	 * 同步锁
	 * 
	 * @return
	 */
	public synchronized static DownloadManager getInstance() {
		// Created lazily under the class lock, but the instance cannot be used until init has run.
		if (mInstance == null) {
			mInstance = new DownloadManager();
		}
		return mInstance;
	}

	/**
	 * 正在下载的任务列表
	 */
	public Map<Long, DownloadTask> mArrDownloading;

	/**
	 * 正在等待的任务列表
	 */
	public Map<Long, DownloadTask> mArrPausing;

	/**
	 * Ids parked only because MAX tasks were running, in arrival order.
	 */
	private Set<Long> mQueued = new LinkedHashSet<Long>();

	private Context mContext;

	/**
	 * Bound to the looper of the thread that calls init, so showToast shows toasts on that thread
	 * even when it is called from a task callback.
	 */
	private Handler mHandler;

	private DaoDownload mDao;

	/**
	 * Calling this a second time replaces both maps and drops any tasks already tracked.
	 */
	public void init(Context pContext) {
		this.mContext = pContext;
		mHandler = new Handler();
		mDao = new DaoDownload(pContext);
		mArrDownloading = new HashMap<Long, DownloadTask>();
		mArrPausing = new HashMap<Long, DownloadTask>();
	}

	/**
	 * 开始
	 * 
	 * @param pUrl
	 * @param pName
	 * @param pVideoId
	 * @param pCallback
	 * @return
	 */
	public boolean startTask(String pUrl, final String pName, final long pVideoId,final int EP,
			final DownloadGetUrlManager.Callback pCallback) {
		// Checks run in order: network, blank url, then an id already present in either map. Each
		// failure is reported through pCallback if one is given, otherwise as a toast, and the
		// method returns false.
		boolean result = false;
		if (!UtilManager.getInstance().mUtilNet.isNetAvailable()) {
			Log.i("startTask 无网络 --->" + pUrl);
			if (pCallback != null) {
				pCallback.onError("对不起，网络未连接");
			} else {
				showToast("对不起，网络未连接");
			}
		} else if (UtilString.isBlank(pUrl)) {
			Log.i("startTask url为空");
			if (pCallback != null) {
				pCallback.onError("对不起，获取下载地址失败");
			} else {
				showToast("对不起，获取下载地址失败");
			}
		} else if (mArrDownloading.containsKey(pVideoId)
				|| mArrPausing.containsKey(pVideoId)) {
			Log.i("startTask 此任务已经开始下载 --->" + pVideoId);
			if (pCallback != null) {
				pCallback.onError(new StringBuilder(String.valueOf(pName)).append("已处于下载列表").toString());
			} else {
				showToast(new StringBuilder(String.valueOf(pName)).append("已处于下载列表").toString());
			}
		} else {
			// A placeholder record with an empty path and zero size is saved only the first time
			// an id is seen. DownloadTask.download replaces it when the local file is absent.
			if (!mDao.isHasFile(pVideoId)) {
				InfoDownloadFile tInfo = new InfoDownloadFile(pVideoId, pName, pUrl,
						"", 0, 1 ,EP);
				mDao.saveFile(tInfo);
				showToast("添加下载任务成功，缓存中");
			}
			// An AsyncTask can run only once, so a fresh task is built here and again on every
			// pause.
			DownloadTask tTask = newDownloadTask(mContext, pUrl, pName, pVideoId,EP);
			if (mArrDownloading.size() < MAX) {
				mArrDownloading.put(pVideoId, tTask);
				if (Build.VERSION.SDK_INT < 11) {
					tTask.execute();
				} else {
					// From API 11, plain execute() runs tasks one after another, so the thread
					// pool executor lets up to MAX downloads run in parallel.
					tTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				result = true;
			} else {
				mArrPausing.put(pVideoId, tTask);
				mQueued.add(pVideoId);
			}
		}
		return result;
	}

	/**
	 * 暂停
	 * 
	 * @param pVideoId
	 * @param pUrl
	 */
	public void pauseTask(long pVideoId, String pUrl) {
		Log.i("pauseTask");
		if (mArrDownloading.containsKey(pVideoId)) {
			DownloadTask tTask = mArrDownloading.get(pVideoId);
			// Calling onCancelled directly clears the task's isRunning flag, which ends its copy
			// loop after the current chunk. The old task object is then dropped.
			tTask.onCancelled();
			mArrDownloading.remove(pVideoId);
			// The replacement task goes into mArrPausing but not into mQueued, so a paused id
			// resumes only through an explicit continueTask and never through startQueuedTask.
			mArrPausing.put(pVideoId, newDownloadTask(mContext, pUrl, tTask.getName(), pVideoId,tTask.mEp));
		}
	}

	/**
	 * 继续
	 * 
	 * @param pVideoId
	 * @return
	 */
	public boolean continueTask(long pVideoId) {
		Log.i("continueTask");
		boolean result = false;
		// Returns false when the id is not waiting or all MAX slots are busy, and the id is left
		// where it was.
		if (mArrPausing.containsKey(pVideoId) && mArrDownloading.size() < MAX) {
			DownloadTask tTask = mArrPausing.get(pVideoId);
			mArrPausing.remove(pVideoId);
			mQueued.remove(pVideoId);
			mArrDownloading.put(pVideoId, tTask);
			if (Build.VERSION.SDK_INT < 11) {
				tTask.execute();
			} else {
				tTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			result = true;
		}
		return result;
	}

	/**
	 * 删除
	 * 
	 * @param pVideoId
	 * @param pUrl
	 */
	public void deleteTask(long pVideoId, String pUrl,String pFilePath) {
		Log.i("deleteTask");
		System.out.println("deleteTask--pVideoId-:"+pVideoId);
		System.out.println("deleteTask---pUrl:"+pUrl);
		System.out.println("deleteTask---pFilePath:"+pFilePath);
		// Stops a running task first, so its loop stops writing before the record and file are
		// removed.
		pauseTask(pVideoId, pUrl);
		mArrPausing.remove(pVideoId);
		mArrDownloading.remove(pVideoId);
		// mQueued is not touched here. If the id was queued, startQueuedTask later finds it
		// missing from mArrPausing, and continueTask simply returns false.
		mDao.deleteFile(pVideoId);
		File tFile = new File(pFilePath);
		tFile.delete();
		EventBus.post(new EventDownloadDel());
	}

	/**
	 * 下载成功
	 */
	public void completeTask(long pVideoId) {
		Log.i("completeTask");
		// Removing the id from both maps lets it be started again and frees its slot before queued
		// tasks are pulled in.
		mArrPausing.remove(pVideoId);
		mArrDownloading.remove(pVideoId);
		mDao.completeFile(pVideoId);
		EventBus.post(new EventDownloadComplete());
		startQueuedTask();
	}

	/**
	 * Starts tasks that were parked for lack of a free slot.
	 */
	private void startQueuedTask() {
		// Each id leaves mQueued before continueTask runs, so an id deleted in the meantime is
		// discarded instead of stalling the loop. Example: with two free slots and the queue [7,
		// 9, 4], ids 7 and 9 start and 4 stays queued.
		while (!mQueued.isEmpty() && mArrDownloading.size() < MAX) {
			Long tId = mQueued.iterator().next();
			mQueued.remove(tId);
			continueTask(tId);
		}
	}

	/**
	 * 创建
	 * 
	 * @param pUrl
	 * @return
	 */
	private DownloadTask newDownloadTask(Context pContext,String pUrl,
			String pName, long pVideoId,int EP) {
		// The listener closes over this manager, so every task reports back into the singleton's
		// maps and DAO.
		IDownloadListener tListener = new IDownloadListener() {

			@Override
			public void updateProcess(InfoDownProgress pInfo) {
				EventBus.post(new EventDownloadProgress(pInfo));
			}

			@Override
			public void preDownload(DownloadTask task) {
			}

			@Override
			public void finishDownload(long pVideoId) {
				completeTask(pVideoId);
			}

			@Override
			public void errorDownload(DownloadTask task, Throwable error) {
				// An error frees the slot but keeps the record, so a later startTask for this id
				// resumes from the stored completed size if the file is still there.
				mArrPausing.remove(task.mVideoId);
				mArrDownloading.remove(task.mVideoId);
				startQueuedTask();
			}

		};
		return new DownloadTask(pContext,pUrl, pName, pVideoId, EP, tListener);
	}

	private void showToast(final String pMsg) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				T.showShort(mContext, pMsg);
			}
		});
	}
}
