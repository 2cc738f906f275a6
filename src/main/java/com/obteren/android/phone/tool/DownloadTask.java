/*
 * Downloads one video over HTTP as three byte-range segments fetched in parallel into a single
 * file named from the MD5 of the video id. run() sets up per-segment progress counters and calls
 * download(), which probes the size through init(), checks the SD card and free space, records the
 * task in DaoDownload, pre-sizes the file and starts one DownloadThread per segment. Each worker
 * resumes from the offset saved in its own text file and writes chunks at that offset. Per chunk
 * it sums all segments to report progress and re-reads the DAO state to decide whether to stop.
 * Failures go to analytics and set the DAO state to -2.
 */
package com.obteren.android.phone.tool;

import android.content.Context;
import android.os.Message;

import com.obteren.android.phone.db.DaoDownload;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.DowPrgInfo;
import com.obteren.android.phone.obj.DowldFileInfo;
import com.obteren.android.phone.observer.IDowldLis;
import com.obteren.android.phone.utils.LgUitls;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadTask extends Thread {

	private static String mTAG = DownloadTask.class.getSimpleName();

	private static final int STARTTHREAD = 0;
	private static final int STOPTHREAD = -1;
	protected static final int ERROR = 1;
	public static final int FINISH = 2;

	private IDowldLis mDownloadListener;

	private Context mContext;
	private DaoDownload mDao;
	public String mUrl;
	public String mName;
	public int mEp;
	public long mVideoId;
	private long mCompleteSize; // 已下载大小
	private long mFileSize; // 文件大小
	private long mStartTime;
	private Exception mError;
	private File mFile;
	/**
	 * Progress object shared by all workers; each chunk overwrites its completeSize with the
	 * summed total before passing it to the listener.
	 */
	private DowPrgInfo tInfoProgress;
	/**
	 * Bytes done per segment, indexed by thread id; workers write their own slot and read all
	 * slots to compute the total.
	 */
	private List<Integer> pbs;

	/**
	 * Volatile because workers read it on every chunk while other threads change it through
	 * onCancelled or setRunning.
	 */
	private volatile boolean isRunning;
	private RandomAccessFile raf;
	/**
	 * Sets both the number of segments and the size of pbs.
	 */
	private int threadCount = 3;

	/**
	 * Counts workers that have not finished; it is only changed inside the DownloadTask.this lock.
	 */
	private int runningThread = 0;// 正在运行中的线程数量
	private int totalLength = 0;

	private static final int BUFFER_SIZE = 1024 * 5;

	private DowldFileInfo mInfo;

	/**
	 * 
	 * @param pContext
	 *            上下文
	 * @param pUrl
	 *            下载路径
	 * @param pName
	 *            名称
	 * @param pVideoId
	 *            视频id，本地文件名由其MD5生成
	 * @param ep
	 *            集数
	 * @param listener
	 *            下载监听
	 */
	public DownloadTask(Context pContext, String pUrl, String pName,
			long pVideoId, int ep, IDowldLis listener) {
		mContext = pContext;
		mDao = new DaoDownload(pContext);
		mUrl = pUrl;
		mName = pName;
		mEp = ep;
		mVideoId = pVideoId;
		// The name depends only on the video id, so a new task for the same video reuses the
		// partial file and can resume.
		mFile = new File(
				UtilsManager.getInstance().filUitls.getDirDownload(),
				UtilsManager
						.getInstance()
						.phoneUtils
						.getMD5Str(String.valueOf(pVideoId))
						+ ".MP4");
		mDownloadListener = listener;
		isRunning = true;
		tInfoProgress = new DowPrgInfo();
	}

	/**
	 * While the flag is false, each worker skips writing its chunk and checks the DAO. It breaks
	 * if the state is -1 or 2; otherwise it sets the flag back to true.
	 */
	public void onCancelled() {
		isRunning = false;
	}

	public boolean isRunning() {
		return isRunning;
	}

	public void setRunning(boolean isRun) {
		isRunning = isRun;
	}

	protected void update() {
		mStartTime = System.currentTimeMillis();
		if (mDownloadListener != null) {
			mDownloadListener.preDownload(this);
		}
	}

	public void run() {
		// Rebuilt with zeros on each run so stale totals from an earlier run are not counted; it
		// must exist before any worker starts.
		pbs = new ArrayList<Integer>();
		for (int i = 0; i < threadCount; i++) {
			pbs.add(i, 0);
		}

		try {
			// Returns once the workers are started; errors inside workers are handled there, so
			// only setup failures reach this catch.
			download();
		} catch (Exception e) {
			MobclickAgent.reportError(mContext, e);
			mDao.updateState(mVideoId, -2);
			mDownloadListener.errorDownload(this, e);
		}
	}

	/**
	 * Only a 200 reply sets mFileSize. Any other code still returns true with the old size (0 on a
	 * new task), and download() then rejects it.
	 */
	private boolean init() {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(mUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() == 200) {
				tInfoProgress = new DowPrgInfo();
				mFileSize = conn.getContentLength();
				tInfoProgress.fileSize = mFileSize;
				tInfoProgress.url = mUrl;
			}
		} catch (Exception e) {
			mFileSize = -1;
			MobclickAgent.reportError(mContext, e);
			return false;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
		return true;
	}

	private void download() throws Exception {

		// getContentLength gives -1 when the length is unknown, so this also rejects responses
		// without a length.
		if (!init() || mFileSize <= 0) {
			LgUitls.i(mTAG, "DownloadTask 获取文件大小失败--->" + mUrl);
			throw new Exception("获取文件大小失败");
		}
		
		
		boolean existSDCard = UtilsManager.getInstance().filUitls.ExistSDCard();
		if(!existSDCard){
			throw new Exception("sdcard移除");
		}

		long tMaxSize = UtilsManager.getInstance().filUitls.getAvailableSize();
		if (mFileSize > tMaxSize) {
			LgUitls.i(mTAG, "DownloadTask 空间不足");
			throw new Exception("手机空间不足");
		}

		// Stores url, path and size before any bytes are transferred.
		mDao.updateAll(mVideoId, mUrl, mFile.getAbsolutePath(), mFileSize);

		try {
			URL url = new URL(mUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(50000);
			conn.setReadTimeout(50000);
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() == 200) {
				totalLength = conn.getContentLength();
				// The file is only created and sized when absent, so bytes kept from an earlier
				// run are not lost.
				if (!mFile.exists()) {
					raf = new RandomAccessFile(mFile, "rwd");
					raf.setLength(totalLength);
					raf.close();
				}

				// Example: totalLength 10 gives size 3, so the ranges are 0-2 and 3-5, and the
				// last thread takes 6-9 with the remainder.
				int size = totalLength / threadCount;
				runningThread = threadCount;
				for (int threadid = 0; threadid < threadCount; ++threadid) {
					int startIndex = threadid * size;
					int endIndex = (threadid + 1) * size - 1;
					if (threadid == (threadCount - 1)) {
						endIndex = totalLength - 1;
					}
					new DownloadThread(threadid, startIndex, endIndex, mUrl,
							mVideoId).start();
				}
			} else {
				throw new Exception("下载失败,请重新下载");
			}
		} catch (Exception e) {
			MobclickAgent.reportError(mContext, e);
			throw new Exception("连接失败,请重新点击下载");
		}
	}

	private class DownloadThread extends Thread {
		private int threadId;
		private int startIndex;
		private int endIndex;
		private String path;
		/**
		 * Bytes this segment already had from a previous run, taken from its progress file.
		 */
		private int lastdownloadSize;
		private int currentPostion;
		private long videoId;

		public DownloadThread(int threadId, int startIndex, int endIndex,
				String path, long mVideoId) {
			this.threadId = threadId;
			this.startIndex = startIndex;
			this.endIndex = endIndex;
			this.path = path;
			videoId = mVideoId;
		}

		@Override
		public void run() {
			currentPostion = startIndex;
			RandomAccessFile rafinfo;
			// The name joins thread id and video id, e.g. thread 1 of video 25 gives "125.txt".
			File infofile = new File("/mnt/sdcard/" + threadId + videoId
					+ ".txt");
			if (infofile.exists() && infofile.length() > 0) {
				try {
					FileInputStream fis = new FileInputStream(infofile);
					BufferedReader bis = new BufferedReader(
							new InputStreamReader(fis));
					// The first line holds an absolute byte offset. If parsing fails, the state
					// becomes -2 and the segment restarts from startIndex.
					currentPostion = Integer.parseInt(bis.readLine());// 断点位置
					fis.close();
					lastdownloadSize = currentPostion - startIndex;
					pbs.set(threadId, lastdownloadSize);
				} catch (Exception e) {
					mDao.updateState(mVideoId, -2);
					MobclickAgent.reportError(mContext, e);
				}
			}

			try {
				URL url = new URL(path);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(5000);
				// The range is inclusive at both ends and starts at the resume point, not at
				// startIndex.
				conn.setRequestProperty("Range", "bytes=" + currentPostion
						+ "-" + endIndex);
				int code = conn.getResponseCode();
				// Any reply other than 206 Partial Content ends this worker without writing or
				// counting it as finished.
				if (code == 206) {
					InputStream is = conn.getInputStream();
					RandomAccessFile raf = new RandomAccessFile(mFile, "rwd");
					raf.seek(currentPostion);
					int len = 0, threadTotal = 0, mtotalLength = 0;
					int size = 3072;
					byte[] buffer = new byte[size];
					long tEndTime = 0;
					Message msg;
					while ((len = is.read(buffer)) != -1) {
						tEndTime = System.currentTimeMillis();
						if (isRunning) {
							raf.write(buffer, 0, len);
							threadTotal += len;
							// Example: startIndex 100, lastdownloadSize 50 and threadTotal 30 give
							// offset 180.
							currentPostion = startIndex + lastdownloadSize
									+ threadTotal;
							// Rewritten after every chunk. Offsets only grow, so each write is at
							// least as long as the last and no old digits are left behind.
							rafinfo = new RandomAccessFile("/mnt/sdcard/"
									+ threadId + videoId + ".txt", "rwd");
							String filename = currentPostion + "";
							rafinfo.write(filename.getBytes());
							rafinfo.close();

							pbs.set(threadId, currentPostion - startIndex);
							for (int i = 0; i < pbs.size(); i++) {
								mtotalLength += pbs.get(i);
							}
							if (mtotalLength >= totalLength) {
								mDownloadListener
										.finishDownload(mVideoId);
							}

							tInfoProgress.completeSize = mtotalLength;

							if (mDownloadListener != null) {
								mDownloadListener.updateProcess(tInfoProgress);
							}
							mDao.updateFileCompleteSize(mVideoId,
									tInfoProgress.completeSize);
							// Reset so the next chunk sums the segments from zero.
							mtotalLength = 0;
							DaoDownload dao = new DaoDownload(mContext);
							// A fresh DAO read per chunk lets a state of -1 or 2, set elsewhere,
							// stop this worker.
							DowldFileInfo info = dao.getFile(mVideoId);
							if (info.state == -1 || info.state == 2) {
								break;
							}
						} else {
							DaoDownload dao = new DaoDownload(mContext);
							DowldFileInfo info = dao.getFile(mVideoId);
							if (info.state == -1 || info.state == 2) {
								break;
							}
							isRunning = true;
						}
					}
					raf.close();
					is.close();
					// A worker stopped through the flag neither decrements runningThread nor
					// deletes progress files.
					if (!isRunning) {
						return;
					}
					// 所有下载线程共用同一个计数器，需在外部任务对象上同步
					synchronized (DownloadTask.this) {
						runningThread--;
						// Only the last worker to finish deletes every segment's progress file.
						if (runningThread <= 0) {
							for (int i = 0; i < threadCount; i++) {
								new File("/mnt/sdcard/" + i + videoId + ".txt")
										.delete();
							}
							msg = Message.obtain();
							msg.what = FINISH;
						}
					}
				}
			} catch (Exception e) {
				// Any I/O or network failure in this segment marks the whole download with state
				// -2.
				mDao.updateState(mVideoId, -2);
				MobclickAgent.reportError(mContext, e);
			}
		}
	}
}
