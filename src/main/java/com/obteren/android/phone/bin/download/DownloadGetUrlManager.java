/*
 * Resolves playable download addresses for a batch of episodes and hands each one to
 * DownloadManager. startDownload checks the network and login state, then uses isRunning so that
 * only one DownloadGetUrlTask runs at a time. On a background thread the task builds a query for
 * each item, signs it with SignURL, posts it through sendRequestPost and reads the address from
 * the JSON reply with getUrlFromJson. Failures in the checks, the request and the parsing go to
 * mCallback.onError, which logs the message and posts a toast through mHandler. isRunning is
 * cleared in onPostExecute, which lets the next startDownload through.
 */
package com.obteren.android.phone.bin.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;

import com.baidu.cloudtv.signurl.SignURL;
import com.obteren.android.phone.sSApplication;
import com.obteren.android.phone.bin.detail.DetailPlayerActivity;
import com.obteren.android.phone.bin.detail.info.InfoListDownload;
import com.obteren.android.phone.bin.download.core.DownloadManager;
import com.obteren.android.phone.bin.my.UserManager;
import com.obteren.android.phone.framework.data.DataTask;
import com.obteren.android.phone.framework.logging.Log;
import com.obteren.android.phone.share.info.InfoBaidu;
import com.obteren.android.phone.util.T;
import com.obteren.android.phone.util.UtilManager;
import com.obteren.android.phone.util.UtilString;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadGetUrlManager {

	private static DownloadGetUrlManager mInstance;
	private Context mContext;
	/**
	 * Set by startDownload and cleared by the task's onPostExecute on the main thread; while it is
	 * true, further startDownload calls are turned away with a toast.
	 */
	private boolean isRunning;
	/**
	 * The no-argument constructor binds this Handler to the Looper of the thread that first calls
	 * getInstance, so that thread must have a Looper; onError relies on it to show toasts raised
	 * from the background task.
	 */
	private Handler mHandler = new Handler();
	/**
	 * 正在下载的列表
	 */
	private ArrayList<InfoBaidu> mArrDowning;

	public static synchronized DownloadGetUrlManager getInstance() {
		if (mInstance == null) {
			mInstance = new DownloadGetUrlManager();
		}
		return mInstance;
	}

	/**
	 * 回调
	 */
	public Callback mCallback = new Callback() {
		// Runs on the background task's thread, so only the log call happens there and the toast
		// is posted to mHandler's thread.
		@Override
		public void onError(final String pMsg) {
			Log.i(pMsg);
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					showToast(pMsg);
					System.out.println("mCallback---showToast");
					
				}
			});
		}

		@Override
		public void onComplete() {
		}
	};

	private DownloadGetUrlManager() {
		mArrDowning = new ArrayList<InfoBaidu>();
	}

	/**
	 * pType 5, 6 or 7 chooses the rst value written into each item, and any other value leaves rst
	 * unchanged. The task empties the caller's list when it finishes.
	 */
	public void startDownload(Context context,List<InfoListDownload> pArrDownloadTask, int pType) {
		System.out.println("startDownload========jinru=========");
		if (!UtilManager.getInstance().mUtilNet.isNetAvailable()) {
			mCallback.onError("对不起，网络未连接");
			return;
		}
		// The login flag comes from the calling activity when it is a DetailPlayerActivity, and
		// from UserManager otherwise.
		if (context instanceof DetailPlayerActivity) {
			System.out.println("context instanceof DetailPlayerActivity--true:");
			if (!((DetailPlayerActivity) context).isLogin) {
				mCallback.onError("对不起，请您先登录");
				return;
			}
		} else {
			System.out.println("context instanceof DetailPlayerActivity---false");
			if (!UserManager.isLogin) {
				mCallback.onError("对不起，请您先登录");
				return;
			}
		}
		
		if (isRunning) {
			mCallback.onError("其他任务正在创建，请稍候");
			return;
		}
		System.out.println("startDownload========guolai=========");
		mContext = context;
		isRunning = true;

		// Below API 11, execute already runs tasks in parallel; from API 11 it runs them serially,
		// so THREAD_POOL_EXECUTOR is passed explicitly.
		if (Build.VERSION.SDK_INT < 11) {
			new DownloadGetUrlTask(pArrDownloadTask, pType).execute();
		} else {
			new DownloadGetUrlTask(pArrDownloadTask, pType).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * 显示toast
	 * 
	 * @param text
	 */
	private void showToast(String text) {
		T.showShort(sSApplication.mContext, text);
	}

	private class DownloadGetUrlTask extends AsyncTask<Void, Void, Void> {

		private List<InfoListDownload> mArrDownloadTask;
		private int mType;

		public DownloadGetUrlTask(List<InfoListDownload> pArrDownloadTask, int pType) {
			mArrDownloadTask = pArrDownloadTask;
			mType = pType;
		}

		@Override
		protected Void doInBackground(Void... params) {

			new DataTask();

			for (int i = 0; i < mArrDownloadTask.size(); i++) {

				InfoListDownload tInfo = mArrDownloadTask.get(i);
				InfoBaidu tInfoBaidu = tInfo.infoBaidu;

				// Writes into each item's shared InfoBaidu; for example, pType 6 sets rst to "600"
				// before the query is built.
				switch (mType) {
				case 5:
					tInfoBaidu.rst = "900";
					break;
				case 6:
					tInfoBaidu.rst = "600";
					break;
				case 7:
					tInfoBaidu.rst = "1200";
					break;
				}

				// The match uses InfoBaidu's equals; a duplicate is reported and skipped, and the
				// loop goes on with the next item.
				if (mArrDowning.contains(tInfoBaidu)) {
					mCallback.onError(new StringBuilder().append(tInfo.name).append(" 已经处于下载列表").toString());
				} else {

					// For pType 5 this gives sid=<sid>&ep=<ep>&rst=900&f=<f>; the field values are
					// appended as they are, without URL encoding.
					StringBuilder tStr = new StringBuilder();
					tStr.append("sid=").append(tInfoBaidu.sid).append("&ep=").append(tInfoBaidu.ep).append("&rst=")
							.append(tInfoBaidu.rst).append("&f=").append(tInfoBaidu.f);

					// mContext is the context saved by startDownload before the task started.
					String tContent = SignURL.signURL(mContext, tStr.toString(), "st01");
					String downLoadJson = null;
					try {
						// Any exception leaves downLoadJson null, which the blank check below
						// reports as a failure for this item; the bytes are decoded with the
						// platform default charset.
						byte[] downloadByte = sendRequestPost("http://tv.baidu.com/rest/2.0/video/plink", tContent);
						downLoadJson = new String(downloadByte);
					} catch (Exception e) {

						e.printStackTrace();
					}
					if (UtilString.isNotBlank(downLoadJson)) {

						// When the reply has no video_source_url, the JSONException is printed
						// and the item is reported as failed through the callback.
						try {
							String videoUrl = getUrlFromJson(downLoadJson);
							DownloadManager.getInstance().startTask(videoUrl, tInfo.name, tInfo.videoId, tInfoBaidu.ep, mCallback);

						} catch (JSONException e) {
							e.printStackTrace();
							mCallback.onError(new StringBuilder().append(tInfo.name).append(" 获取下载地址失败").toString());
						}
					} else {
						mCallback.onError(new StringBuilder().append(tInfo.name).append(" 获取下载地址失败").toString());
					}
				}
			}

			// Empties the list passed in by the caller once every item has been processed.
			mArrDownloadTask.clear();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			isRunning = false;
		}
	}

	/**
	 * Sends content as a single form field named "content", encoded as UTF-8, and returns the
	 * whole response body as bytes; connection and read errors propagate to the caller.
	 */
	public static byte[] sendRequestPost(String url, String content) throws Exception {

		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpPost hp = new HttpPost(url);
			List<NameValuePair> params = new ArrayList<NameValuePair>(); // 封装请求参数
			params.add(new BasicNameValuePair("content", content)); // 设置请求参数
			hp.setEntity(new UrlEncodedFormEntity(params, "UTF-8")); // 设置请求参数的字节编码
			HttpResponse response = client.execute(hp); // client将请求参数发送给服务器
			response.getStatusLine().getStatusCode(); // 返回状态头:状态码
			InputStream inStream = response.getEntity().getContent(); // 获得服务器返回的输入流
			try {
				ByteArrayOutputStream outStream = new ByteArrayOutputStream(); // 将读取的字节放到字节数组输出流当中

				int len = 0;
				// Reads in 1024-byte chunks until read returns -1, so a body of any length is
				// copied into outStream.
				byte[] buffer = new byte[1024];
				while ((len = inStream.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}

				byte[] data = outStream.toByteArray(); // 将输出流转换成字节数组
				outStream.close();
				return data;
			} finally {
				inStream.close();
			}
		} finally {
			// Runs even when execute or reading throws, releasing the client's connections.
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * 从服务器返回的Json中获取URL
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	private String getUrlFromJson(String json) throws JSONException {
		// Only the top-level video_source_url field is read; the rest of the reply is ignored.
		String url = new JSONObject(json).getString("video_source_url");
		return url;
	}

	/**
	 * onError receives a message meant for the user; the shared mCallback leaves onComplete empty.
	 */
	public interface Callback {

		public void onError(String pMsg);

		public void onComplete();
	}
}
