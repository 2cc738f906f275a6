package com.obteren.android.phone.tool;

import android.text.TextUtils;

import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.utils.LgUitls;
import com.obteren.android.phone.utils.MD5Utils;
import com.obteren.android.phone.utils.StringUtils;

import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/***
 * ClassName: HttpNet 
 * @Description: http连接网络
 *
 */
public class HttpNet {

	/**
	 * This is one shared client, created lazily. Only getUrlData sets the 15 s timeout, so a
	 * client first created by post keeps the library default.
	 */
	private static FinalHttp finalHttp;
	private static final String TAG = "HttpNet";
	private static long endRequestTime;
	private static long startRequestTime;

	private static final String DATA_EXCEPTION = "Illegal data format exception";

	private static MD5Utils md5Ut = new MD5Utils();

	/**
	 * @Title: get 
	 * @Description: 不带请求参数的网络请求 
	 * @param @param url 请求路径
	 * @param @param callBack 回调对象
	 * @return void 返回类型 
	 * @throws
	 */
	public static void get(String url, HttpNetCallBack callBack) {
		get(url, new ComDataType(), callBack, false);
	}

	/**
	 * @Title: get 
	 * @Description: 添加回调数据结构描述信息的网络请求 
	 * @param @param url 请求路径
	 * @param @param comData 回调数据描述信息
	 * @param @param callBack 回调对象
	 * @return void 返回类型 
	 * @throws
	 */
	public static void get(String url, ComDataType comData,
			HttpNetCallBack callBack) {
		get(url, comData, callBack, false);
	}

	/**
	 * @Title: get 
	 * @Description:设置是否需要缓存 
	 * @param @param url 请求路径
	 * @param @param callBack 回调对象
	 * @param @param isCache 设置是否缓存
	 * @return void 返回类型 
	 * @throws
	 */
	public static void get(String url, HttpNetCallBack callBack, boolean isCache) {
		get(url, new ComDataType(), callBack, isCache);
	}

	/**
	 * @Title: get 
	 * @Description: 网络请求，无网络且需要缓存时读取本地缓存
	 * @param @param url 请求路径
	 * @param @param comData 回调数据描述信息
	 * @param @param callBack 回调对象
	 * @param @param isCache 是否缓存
	 * @return void 返回类型 
	 * @throws
	 */
	public static void get(String url, final ComDataType comData,
			final HttpNetCallBack callBack, final boolean isCache) {

		// An empty url returns without calling any callback method.
		if (TextUtils.isEmpty(url)) {
			return;
		}

		if (!isCache) {// 不需要缓存
			getUrlData(url, comData, callBack, isCache);
		} else {

			// The cache is read only when there is no network. The key is the MD5 of the url after
			// StringUtils.urlDeletePrm, the same key that getUrlData saves under.
			if (!UtilsManager.getInstance().netUtils.isNetworkAvailable()) {
				String readJson = UtilsManager.getInstance().filUitls
						.loadNetJson(md5Ut.getMD5ofStr(StringUtils
								.urlDeletePrm(url)));

				if (!TextUtils.isEmpty(readJson)) {
					// Cached data is delivered at once on the calling thread.
					callBack.onSuccess(comData, readJson);
				} else {
					callBack.onDataException(DATA_EXCEPTION);
				}
			} else {
				getUrlData(url, comData, callBack, isCache);
			}
		}
	}

	/**
	 * @Title: getUrlData 
	 * @Description: 网络请求工具类
	 * @param @param url 请求路径
	 * @param @param comData 回调数据描述信息
	 * @param @param callBack 回调对象
	 * @param @param isCache 是否缓存
	 * @return void 返回类型 
	 * @throws
	 */
	private static void getUrlData(final String url,
			final ComDataType comData, final HttpNetCallBack callBack,
			final boolean isCache) {

		if (finalHttp == null) {
			finalHttp = new FinalHttp();
			finalHttp.configTimeout(15 * 1000);
		}

		finalHttp.get(url, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {
				if (callBack == null) {
					return;
				}

				endRequestTime = System.currentTimeMillis();

				String s = t.toString();

				LgUitls.i(TAG, "GET " + "Url:" + url + "\n数据:" + s);
				// An empty body is reported as a data exception and is never cached.
				if (!TextUtils.isEmpty(s)) {
					callBack.onSuccess(comData, s);
					// The cache is written after the callback, and only when isCache is set.
					if (isCache) {
						UtilsManager.getInstance().filUitls.saveNetJson(s,
								md5Ut.getMD5ofStr(StringUtils.urlDeletePrm(url)));
					}
				} else {
					callBack.onDataException(DATA_EXCEPTION);
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				if (callBack != null) {
					callBack.onFailed(t, errorNo, strMsg);
				}
			}

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
				if (callBack != null) {
					// startRequestTime is reset on every loading update.
					startRequestTime = System.currentTimeMillis();
					callBack.onLoading(count, current);
				}
			}
		});
	}

	public static void post(String url, Map<String, String> params,
			HttpNetCallBack callBack) {
		post(url, params, new ComDataType(), callBack);
	}

	/**
	 * @Title: post 
	 * @Description: 添加请求参数的网络post请求
	 * @param @param url 请求路径
	 * @param @param params 请求参数map
	 * @param @param comData 回调数据描述信息
	 * @param @param callBack 回调对象
	 * @return void 返回类型 
	 * @throws
	 */
	public static void post(String url, Map<String, String> params,
			final ComDataType comData, final HttpNetCallBack callBack) {

		if (TextUtils.isEmpty(url)) {
			return;
		}

		if (finalHttp == null) {
			finalHttp = new FinalHttp();
		}
		LgUitls.i(TAG, "POST: url:" + url);

		AjaxParams ajaxParams = null;
		// A null or empty map sends the request with null params.
		if (params != null && params.size() > 0) {
			ajaxParams = new AjaxParams(params);
		}

		finalHttp.post(url, ajaxParams, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {
				if (callBack == null) {
					return;
				}

				endRequestTime = System.currentTimeMillis();

				String s = t.toString();

				LgUitls.i(TAG, "Url:" + url + "/n数据:" + s);
				if (!TextUtils.isEmpty(s)) {
					callBack.onSuccess(comData, s);
					// A post reply is always cached, keyed by the MD5 of the full url, unlike get.
					UtilsManager.getInstance().filUitls.saveNetJson(s,
							md5Ut.getMD5ofStr(url));
				} else {
					callBack.onDataException(DATA_EXCEPTION);
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				if (callBack != null) {
					callBack.onFailed(t, errorNo, strMsg);
				}
			}

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
				if (callBack != null) {
					startRequestTime = System.currentTimeMillis();
					callBack.onLoading(count, current);
				}
			}
		});

	}

	/**
	 * This overload never writes the cache.
	 */
	public static void post(String url, AjaxParams params,
			final ComDataType comData, final HttpNetCallBack callBack) {

		if (TextUtils.isEmpty(url)) {
			return;
		}

		if (finalHttp == null) {
			finalHttp = new FinalHttp();
		}
		LgUitls.i(TAG, "POST: url:" + url);

		finalHttp.post(url, params, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {
				if (callBack == null) {
					return;

				}

				endRequestTime = System.currentTimeMillis();

				String s = t.toString();

				LgUitls.i(TAG, "Url:" + url + "/nData:" + s);
				if (!TextUtils.isEmpty(s)) {
					callBack.onSuccess(comData, s);
				} else {
					callBack.onDataException(DATA_EXCEPTION);
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				if (callBack != null) {
					callBack.onFailed(t, errorNo, strMsg);
				}
			}

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
				if (callBack != null) {
					startRequestTime = System.currentTimeMillis();
					callBack.onLoading(count, current);
				}
			}
		});

	}

	/**
	 * @ClassName: HttpNetException 
	 * @Description: 网络请求异常类
	 *
	 */
	public class HttpNetException extends Exception {

		public HttpNetException(String detailMessage) {
			super(detailMessage);
		}

		public HttpNetException(Throwable throwable) {
			super(throwable);
		}

		public HttpNetException(String detailMessage, Throwable throwable) {
			super(detailMessage, throwable);
		}

	}
}
