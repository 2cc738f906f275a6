/*
 * Downloads one video's file in the background, resuming from the byte count stored in
 * DaoDownload. download checks the stored record and the local file, fetches the size with a first
 * GET when no record exists, and checks free space. It then requests the remaining bytes with a
 * Range header, and copy writes them at the same offset, saving progress after every chunk.
 * onPostExecute tells the listener of finish or error. Clearing isRunning through onCancelled ends
 * the copy early, and because the sizes then differ, that case is treated as a pause.
 */
package com.obteren.android.phone.bin.download.core;

import android.content.Context;
import android.os.AsyncTask;

import com.obteren.android.phone.Dao.DaoDownload;
import com.obteren.android.phone.bin.download.info.InfoDownProgress;
import com.obteren.android.phone.bin.download.info.InfoDownloadFile;
import com.obteren.android.phone.framework.logging.Log;
import com.obteren.android.phone.util.UtilManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<Void, Integer, Integer> {
	
	/**
	 * 5 KB: each read, file write and DAO update covers at most this many bytes.
	 */
	private static final int BUFFER_SIZE = 1024 * 5;

    private Context mContext;

	private DaoDownload mDao;

	public String mUrl;

	private IDownloadListener mDownloadListener;

	/**
	 * Volatile because onCancelled runs on a different thread from the copy loop that reads it.
	 */
	private volatile boolean isRunning;

	private File mFile;

	private long mFileSize;

	private long mCompleteSize;

	private long mStartTime;

	private InfoDownProgress tInfoProgress;

	private RandomAccessFile mRandomAccessFile;

	private Exception mError;

	private InfoDownloadFile mInfo;

	public long mVideoId;

	public String mName;
	
	public int mEp;

	public DownloadTask(Context pContext,String pUrl, String pName, long pVideoId, int ep,
			IDownloadListener pDownloadListener) {
		super();
		mContext = pContext;
		mDao = new DaoDownload(pContext);
		mUrl = pUrl;
		mName = pName;
		mEp = ep;
		mVideoId = pVideoId;
		// The file name is the MD5 of the video id, so every task for the same id, including a
		// resumed one, writes to the same file.
		mFile = new File(UtilManager.getInstance().mUtilFile.getDirDownload(),
				UtilManager.getInstance().mUtilPhone.getMD5Str(pVideoId + ""));
		mDownloadListener = pDownloadListener;
		isRunning = true;
		tInfoProgress = new InfoDownProgress();
	}

	@Override
	public void onCancelled() {
		super.onCancelled();
		isRunning = false;
	}

	public String getName() {
		return mName;
	}

	@Override
	protected void onPreExecute() {
		mStartTime = System.currentTimeMillis();
		if (mDownloadListener != null) {
			mDownloadListener.preDownload(this);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// The progress object is reused and refilled from the fields the copy loop updates. The
		// published values themselves are not read.
		tInfoProgress.url = mUrl;
		tInfoProgress.fileSize = mFileSize;
		tInfoProgress.completeSize = mCompleteSize;
		if (mDownloadListener != null) {
			mDownloadListener.updateProcess(tInfoProgress);
		}
	}

	@Override
	protected Integer doInBackground(Void... pParams) {
		try {
			download();
		} catch (Exception e) {
			mError = e;
			return -1;
		}
		return 0;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// A result of 0 with equal sizes means the download finished. A result of 0 with fewer
		// bytes means onCancelled stopped the loop, so the listener is not told.
		if (result == 0) {
			if (mCompleteSize == mFileSize) {
				if (mDownloadListener != null) {
					mDownloadListener.finishDownload(mVideoId);
				}
			} else {
				/** 假如暂停，则不会改变状态 */
				Log.i("DownloadTask 删除或者暂停了  " );
			}

		} else {
			if (mDownloadListener != null) {
				mDownloadListener.errorDownload(this, mError);
			}
		}
	}

	/**
	 * Only reads the content length. A non-200 reply returns true but leaves mFileSize at 0, and
	 * any exception sets it to -1; download rejects both.
	 */
	private boolean init() {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(mUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() == 200) {
				// getContentLength returns -1 when the server sends no length.
				mFileSize = conn.getContentLength();// 根据响应获取文件大小
			}
		} catch (Exception e) {
			e.printStackTrace();
			mFileSize = -1;
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return true;
	}

	private void download() throws Exception {
		// A completed record whose file is present aborts as an error. If the file is gone, the
		// record is dropped and the download starts over.
		if (mDao.isFileComplete(mVideoId)) {
			if (mFile.exists()) {
				Log.i("DownloadTask 此任务已经下载过--->" + mUrl);
				throw new Exception("此任务已经下载过");
			} else {
				Log.i("DownloadTask 此任务已经下载过 本地文件被删除了--->" + mUrl);
				mDao.deleteFile(mVideoId);
			}
		}
		if (mDao.isHasFile(mVideoId)) {
			if (mFile.exists()) {
				Log.i("DownloadTask 此任务数据库已有记录--->" + mUrl);
				mInfo = mDao.getFile(mVideoId);
				mFileSize = mInfo.fileSize;
				mCompleteSize = mInfo.completeSize;
			} else {
				Log.i("DownloadTask 此任务数据库已有记录  本地文件被删除了--->" + mUrl);
				mDao.deleteFile(mVideoId);
			}
		}
		// Checked again because the block above may have just deleted the record.
		if (!mDao.isHasFile(mVideoId)) {
			Log.i("DownloadTask 此任务数据库暂无记录--->" + mUrl);
			if (init() && mFileSize > 0) {
				mInfo = new InfoDownloadFile(mVideoId, mName, mUrl,
						mFile.getAbsolutePath(), mFileSize, 1, mEp);
				mDao.saveFile(mInfo);
			} else {
				Log.i("DownloadTask 获取文件大小失败--->" + mUrl);
				throw new Exception("获取文件大小失败");
			}
		}
		/** 判断是否下载完成 */
		if (mFile.exists() && mFile.length() == mFileSize) {
			// finishDownload is called here from the background thread, and the exception that
			// follows makes onPostExecute report errorDownload as well.
			Log.i("DownloadTask 此任务已经下载过--->" + mUrl);
			if (mDownloadListener != null) {
				mDownloadListener.finishDownload(mVideoId);
			}
			throw new Exception("此任务已经下载过");
		}
		long maxSize = UtilManager.getInstance().mUtilFile.getAvailableSize();
		// Compares the whole file size, not the remaining bytes, against free space.
		if (mFileSize > maxSize) {
			Log.i("DownloadTask 空间不足");
			throw new Exception("手机空间不足");
		}

		URL url = new URL(mUrl);
		HttpURLConnection connection = (HttpURLConnection) url
				.openConnection();
		connection.setConnectTimeout(50 * 1000);
		connection.setRequestMethod("GET");
		// 设置下载的位置
		Log.i("Range CompleteSize: " + mCompleteSize);
		// Open-ended range from the saved count. For example, 10240 bytes already saved requests
		// bytes=10240- and copy seeks to offset 10240.
		connection.setRequestProperty("Range", "bytes=" + mCompleteSize + "-");
		// The "rwd" mode writes file content to the device synchronously.
		mRandomAccessFile = new RandomAccessFile(mFile, "rwd");
		try {
			copy(connection, mRandomAccessFile);
		} catch (Exception e) {
			connection.disconnect();
			mRandomAccessFile.close();
			throw e;
		}
	}

	/**
	 * 拷贝文件
	 * 
	 * @param connection
	 * @param out
	 */
	private void copy(HttpURLConnection connection, RandomAccessFile out)
			throws Exception {
		InputStream is = connection.getInputStream();
		if (is != null && out != null) {
			byte[] buffer = new byte[BUFFER_SIZE];
			BufferedInputStream in = new BufferedInputStream(is, BUFFER_SIZE);
			int tLenghtAll = 0;
			try {
				out.seek(mCompleteSize);
				while (isRunning) {
					// The network is checked before each chunk, so losing the connection ends the
					// loop with an error.
					if(!UtilManager.getInstance().mUtilNet.isNetAvailable()){
						Log.i("startTask 无网络 --->");
						throw new Exception("网络连接失败 ");
					}
					int tLenghtRead = in.read(buffer, 0, BUFFER_SIZE);
					if (tLenghtRead == -1) {
						break;
					}
					out.write(buffer, 0, tLenghtRead);
					mCompleteSize += tLenghtRead;
					tLenghtAll += tLenghtRead;
					// Progress is stored after each chunk, so a paused or failed task can resume
					// from the last written byte.
					mDao.updateFileCompleteSize(mVideoId, mCompleteSize);
					publishProgress(tLenghtAll);

				}
			} finally {
				// Runs on every exit from the loop, whether it ended at end of stream, on pause or
				// on error.
				connection.disconnect();
				out.close();
				in.close();
				is.close();
			}
		}
	}

}
