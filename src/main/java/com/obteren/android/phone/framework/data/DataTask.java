/*
 * Each execute sends one HTTP request. The url, method and parameters that the listener set are
 * copied on the calling thread, and a shared cached thread pool sends the request. Parameters are
 * form-encoded once and go into the query string or a POST body. The response body is also stored,
 * so loadFromJson can parse it later with a shared Gson.
 */
package com.obteren.android.phone.framework.data;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.google.gson.Gson;
import com.obteren.android.phone.util.Constant;
import com.obteren.android.phone.util.UtilManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据请求任务：execute后先在主线程回调onPreExecute（由监听者设置url和参数），
 * 然后在后台线程发起GET或POST请求，最后在主线程回调onPostExecute(状态码, json)。
 * 同一个任务可以反复执行，也可以在onPostExecute里再次执行。
 */
public class DataTask {

	/**
	 * 数据任务监听
	 */
	public interface DataTaskListener {
		/** 请求前，设置url和参数 */
		void onPreExecute(DataTask dataTask);

		/** 请求结束，responseCode为http状态码，连接失败时为-1 */
		void onPostExecute(int responseCode, String json, DataTask dataTask);
	}

	/**
	 * In milliseconds; used as both the connect timeout and the read timeout.
	 */
	private static final int TIMEOUT = 15000;
	/**
	 * A cached pool that all tasks share: it runs one thread per concurrent request and reuses
	 * idle threads.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private static final Gson GSON = new Gson();

	/**
	 * Bound to the main looper, so the result reaches the listener on the UI thread whichever
	 * thread ran the request.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private DataTaskListener mListener;
	private String mUrl;
	private boolean mMethodPost;
	/**
	 * Kept in insertion order; a key added twice is sent twice.
	 */
	private List<Pair<String, String>> mParams = new ArrayList<Pair<String, String>>();
	private String mJson;

	public DataTask() {
	}

	public DataTask(DataTaskListener pListener) {
		mListener = pListener;
	}

	public void setDataTaskListener(DataTaskListener pListener) {
		mListener = pListener;
	}

	public void setUrl(String pUrl) {
		mUrl = pUrl;
	}

	public void setMethodPost(boolean pPost) {
		mMethodPost = pPost;
	}

	public void addParam(String pKey, String pValue) {
		mParams.add(new Pair<String, String>(pKey, pValue));
	}

	/**
	 * 公共参数：uid、t（当前秒）、cs = md5(key+t+uid)、版本、系统、mac、系统版本、渠道
	 */
	public void addBaseParams() {
		UtilManager tUtil = UtilManager.getInstance();
		String tUid = tUtil.mUtilSharedP.getUid();
		// In seconds; the same value goes into t and into the hash input for cs.
		long tCurrent = System.currentTimeMillis() / 1000;
		addParam("uid", tUid);
		addParam("t", String.valueOf(tCurrent));
		addParam("cs", tUtil.mUtilPhone.getMD5Str(Constant.KEY + tCurrent + tUid));
		addParam("v", "1.0");
		addParam("os", "android");
		addParam("mac", tUtil.mUtilPhone.getLocalMacAddress());
		addParam("os_v", tUtil.mUtilPhone.getVersionName());
		addParam("sourceid", "667");
	}

	/**
	 * 清空url、参数和请求方式，上一次返回的json保留给loadFromJson
	 */
	public void clear() {
		mUrl = null;
		mMethodPost = false;
		mParams = new ArrayList<Pair<String, String>>();
	}

	/**
	 * 把上一次返回的json解析为指定类型，失败时返回null
	 */
	public <T> T loadFromJson(Class<T> pClazz) {
		try {
			// mJson is null before the first result and after any failed request, and both give
			// null here.
			return mJson == null ? null : GSON.fromJson(mJson, pClazz);
		} catch (Exception e) {
			return null;
		}
	}

	public void execute() {
		if (mListener != null) {
			mListener.onPreExecute(this);
		}
		// Copied after onPreExecute has filled them, so a clear and a new setup made while the
		// request runs don't touch it.
		final String tUrl = mUrl;
		final boolean tPost = mMethodPost;
		final String tParams = joinParams(mParams);
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				// An array, so request can set the status from inside; it stays -1 when no
				// response code arrives.
				final int[] tCode = { -1 };
				String tJson = null;
				try {
					tJson = request(tUrl, tPost, tParams, tCode);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String tResult = tJson;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Stored before the listener runs, so loadFromJson inside onPostExecute
						// sees this result.
						mJson = tResult;
						if (mListener != null) {
							mListener.onPostExecute(tCode[0], tResult, DataTask.this);
						}
					}
				});
			}
		});
	}

	private static String request(String pUrl, boolean pPost, String pParams, int[] pCode) throws Exception {
		String tUrl = pUrl;
		// For GET, the parameters are appended with ? when the url has none, else with &; url
		// a?x=1 with uid=5 gives a?x=1&uid=5.
		if (!pPost && pParams.length() > 0) {
			tUrl += (pUrl.indexOf('?') < 0 ? "?" : "&") + pParams;
		}
		HttpURLConnection tConn = (HttpURLConnection) new URL(tUrl).openConnection();
		try {
			tConn.setConnectTimeout(TIMEOUT);
			tConn.setReadTimeout(TIMEOUT);
			if (pPost) {
				tConn.setRequestMethod("POST");
				tConn.setDoOutput(true);
				tConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream tOut = tConn.getOutputStream();
				tOut.write(pParams.getBytes("UTF-8"));
				tOut.close();
			}
			pCode[0] = tConn.getResponseCode();
			// A status outside 2xx returns null without reading the body; the code still reaches
			// the listener.
			if (pCode[0] < 200 || pCode[0] >= 300) {
				return null;
			}
			InputStream tIn = tConn.getInputStream();
			ByteArrayOutputStream tBytes = new ByteArrayOutputStream();
			byte[] tBuf = new byte[4096];
			// Reads to end of stream in 4 KB chunks and decodes once at the end, so a multibyte
			// UTF-8 character split between two chunks stays whole.
			for (int n; (n = tIn.read(tBuf)) != -1;) {
				tBytes.write(tBuf, 0, n);
			}
			tIn.close();
			return tBytes.toString("UTF-8");
		} finally {
			// Runs on every path, including exceptions.
			tConn.disconnect();
		}
	}

	private static String joinParams(List<Pair<String, String>> pParams) {
		StringBuilder tSb = new StringBuilder();
		try {
			for (Pair<String, String> tParam : pParams) {
				if (tSb.length() > 0) {
					tSb.append('&');
				}
				// Keys go in as given and only values are URL-encoded: ("q", "a b") gives q=a+b,
				// and a null value gives just q=.
				tSb.append(tParam.first).append('=');
				if (tParam.second != null) {
					tSb.append(URLEncoder.encode(tParam.second, "UTF-8"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tSb.toString();
	}
}
