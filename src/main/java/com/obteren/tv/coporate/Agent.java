/*
 * Resolves a playable video address from a video id, an episode number, a quality code and a
 * format in two HTTP round trips. getVideoURL first has getRst send the quality code to the rst
 * service and take rst_value from its JSON reply. It then builds the sid/ep/rst/f query, passes it
 * through SignURL.signURL with CHANNEL_ID, and posts the result as a form field. The reply's
 * video_source_url is the return value. All members are static and keep no mutable state; each
 * request opens its own client.
 */
package com.obteren.tv.coporate;

import android.content.Context;
import android.util.Log;

import com.baidu.cloudtv.signurl.SignURL;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Agent {
	private static final String getRstUrl = "http://ci2.vendor.example/zone/get_rst";
	
	private static final String CHANNEL_ID = "YOUR_CHANNEL_ID";
	private static final String BAIDUTV_VIDEO_BASE_URL = "http://tv.baidu.com/rest/2.0/video/plink";
	
	public static final String sd = "sd";
	public static final String hi = "hi";
	public static final String su = "su";
	
	public static final String dsd = "dsd";
	public static final String dhi = "dhi";
	public static final String dsu = "dsu";
	
	public static final String F_MP4 = "mp4";
	public static final String F_HLS = "hls";
	
	/**
	 * 对外提供请求的接口
	 * @param uid 设备id
	 * @param sid video_id
	 * @param n 集数
	 * @param rst 画质参数
	 * @param f 封装格式
	 * @throws Exception
	 */
	public static String getVideoURL(Context context, String uid, String sid, int n, String rst, String f) throws Exception {
		String result = null;
		// When the rst service does not answer code 100, getRst returns null, and string
		// concatenation then writes the text null into the rst field.
		String rst_str = getRst(rst);
		String params = SignURL.signURL(context, "sid=" + sid + "&ep=" + n + "&rst=" + rst_str + "&f=" + f, CHANNEL_ID);
		Log.i("params", params);
		byte[] strDt = sendRequestPost(uid, BAIDUTV_VIDEO_BASE_URL, params);
		// Uses the platform default charset, which is UTF-8 on Android.
		result = parseJsonToUrl(new String(strDt));
		Log.i("ret", String.valueOf(result));
			
		return result;
	}
	
	/**
	 * The rst value is appended to the query string as given, without URL encoding.
	 */
	private static String getRst(String rst) throws Exception {
		String url = getRstUrl + "?pid=" + CHANNEL_ID + "&rst=" + rst;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
		HttpGet hp = new HttpGet(url);
		HttpResponse response = httpClient.execute(hp);
		InputStream inStream = response.getEntity().getContent();
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();// 字节数组输出流
		int len = 0;
		byte buffer[] = new byte[1024];
		// read returns -1 at end of stream, and only the len bytes actually read are copied, so
		// the whole body ends up in memory.
		while ( (len=inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		
		byte[] resRstByte = outStream.toByteArray();

		String resStr = new String(resRstByte);
		String resRstStr = parseJson(resStr);
		
		outStream.close();
		inStream.close();
		return resRstStr;
		} finally {
			// Runs even when execute, reading or parsing throws, so the connection is always
			// released.
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	private static byte[] sendRequestPost(String uid,String url,String content) throws Exception{
		byte[] data = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
		HttpPost hp = new HttpPost(url);
		List<NameValuePair> params =new ArrayList<>();
		params.add(new BasicNameValuePair("content",content));
		// The signed string travels as one UTF-8 form field named content, percent-escaped by the
		// entity.
		hp.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		HttpResponse response = httpClient.execute(hp);
		response.getStatusLine().getStatusCode();
		InputStream inStream = response.getEntity().getContent();
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();// 字节数组输出流
		int len = 0;
		byte buffer[] = new byte[1024];
		while ( (len=inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		data = outStream.toByteArray();
		outStream.close();
		inStream.close();
		return data;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * 回调接口
	 */
	public interface AgentLis{
		/**
		 * 成功时回调
		 * @param s 返回的数据
		 */
		void Success(String s);
		/**
		 * 失败时回调
		 * @param e
		 */
		void Failed(Exception e);
	}
	
	/**
	 * 解析json数据
	 * @param json
	 * @return 返回rst_value，在getRst(String rst)方法中调用
	 * @throws JSONException 
	 */
	private static String parseJson(String json) throws JSONException {
		String rst_value = null;
		JSONObject obj = new JSONObject(json);
		if (obj.has("code")) {
			// getString coerces, so a numeric code of 100 also matches "100".
			if (obj.getString("code") != null && obj.getString("code").equals("100")) {
				if (obj.has("rst_value")) {
					if (obj.getString("rst_value") != null) {
						rst_value = obj.getString("rst_value");
					}
				} else {
					// Each of the three failing branches only logs and leaves rst_value null.
					Log.i("Agent", "翻译错误");
				}
			} else {
				Log.i("Agent", "翻译错误");
			}
		} else {
			Log.i("Agent", "翻译错误");
		}
		
		return rst_value;
	}
	
	/**
	 * 解析json数据
	 * @param json
	 * @return video_source_url，没有时返回null
	 * @throws JSONException 
	 */
	private static String parseJsonToUrl(String json) throws JSONException {
		String url = null;
		JSONObject obj = new JSONObject(json);
		// A missing key logs the whole body and yields null instead of throwing, while malformed
		// JSON still throws JSONException to the caller.
		if (obj.has("video_source_url")) {
			url = obj.getString("video_source_url");
		} else {
			Log.e("Agent:", json);
		}
		return url;
	}
}
