/*
 * Static helpers for loading animations, JSON responses and request URLs. Every getUrl overload
 * funnels into the four-argument form. That form picks a base parameter list, appends the extra
 * pairs, and passes the result to packageGetUrl. packageGetUrl joins the pairs through joinParams
 * into a query after Globals.URL_BASE plus the path. One lazily created Gson serves both
 * loadFromJson overloads. The scale animation objects are shared statics, so every view passed to
 * scaleSize runs the same instance. trimJson removes callback or parenthesis wrappers before the
 * text is parsed.
 */
package com.obteren.android.phone.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.obteren.android.phone.Globals;
import com.obteren.android.phone.manager.UtilsManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {
	/**
	 * Created on first use by either loadFromJson overload and then reused.
	 */
	static Gson gson ;
	/**
	 * 动画
	 */
	private static AnimationSet animationSet = new AnimationSet(true);
	/**
	 * Scales from 1x to 2x around the view's bottom-right corner, since both pivots are 1.0
	 * relative to the view itself.
	 */
	private static ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f,
			2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 1.0f,
			Animation.RELATIVE_TO_SELF, 1.0f);
	
	/**
	 * REGEX1 captures the body of callback(...), REGEX2 the body of (...), and REGEX3 the body of
	 * *(...). The greedy group runs to the last closing parenthesis before the end of the text.
	 */
	private static String REGEX1 = "^\\s*callback\\s*\\((.*)\\s*\\)\\s*$";
	private static String REGEX2 = "^\\s*\\((.*)\\s*\\)\\s*$";
	private static String REGEX3 = "^\\s*\\*\\s*\\((.*)\\s*\\)\\s*$";
	static final String JOIN_SIGN_AND = "&";

	public static final String JOIN_SIGN_SEMICOLON = ";";
	
	public static void cancleAnimation(final AnimationDrawable progressBar) {
		if (progressBar != null) {
			progressBar.stop();
		}
	}
	
	/**
	 * The view is hidden even when no animation is attached.
	 */
	public static void cancleAnimation(final ImageView ivProgressBar) {
		if (ivProgressBar != null) {
			Animation ani_loading = ivProgressBar.getAnimation();
			if (ani_loading != null) {
				ani_loading.cancel();
				ivProgressBar.clearAnimation();
			}
			ivProgressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * AnimationDrawable.start is called from a newly created plain thread, not from the UI thread.
	 */
	public static void setAnimation(final AnimationDrawable progressBar) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				if (progressBar != null) {
					progressBar.start();
				}
			}
		}).start();
	}
	
	/**
	 * The start is posted to the view's queue, so it runs after setVisibility below has already
	 * shown the view. When an animation is attached, the view's drawable must be an
	 * AnimationDrawable or the cast throws.
	 */
	public static void setAnimation(final ImageView ivProgressBar){
		if(ivProgressBar != null){
			ivProgressBar.post(new Runnable() {
				
				@Override
				public void run() {
					Animation ani_loading = ivProgressBar.getAnimation();
					if (ani_loading != null) {
						LinearInterpolator lir = new LinearInterpolator(); 
						ani_loading.setInterpolator(lir);
						ani_loading.start();
						((AnimationDrawable) ivProgressBar.getDrawable()).start();
					}
				}
			});
		
		ivProgressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 放大特效
	 * 
	 * @param view
	 */
	public static void scaleSize(View view) {
		// 放大动画
		scaleAnimation.setDuration(10); // 设置渐变时间
		
		// Each call adds the animation to the shared set, but the view starts scaleAnimation
		// directly, for 10 ms.
		animationSet.addAnimation(scaleAnimation);
		view.startAnimation(scaleAnimation);
	}

	/**
	 * 取消动画
	 * 
	 * @param view
	 */
	public static void canScale(View view) {
		// Cancelling the shared instance affects every view currently running it.
		scaleAnimation.cancel();
		animationSet.cancel();
		view.clearAnimation();
	}

	/**
	 * Only the presence of a key counts, so {"success":false} still yields true, and an object
	 * with neither key yields false. Text that is not a JSON object throws JSONException.
	 */
	public static boolean isSuccess(String json) throws JSONException {
		boolean success = false;
		JSONObject obj = new JSONObject(json);
		if (obj.has("success")) {
			success = true;
		} else if (obj.has("failed")) {
			success = false;
		}
		return success;
	}

	@SuppressLint("NewApi")
	public static void setTabMove(ImageView tabIv, int num,
			int positionOffsetPixels, int position) {
		// The offset is the tab width times the page index plus the drag distance divided by the
		// tab count. Example: widthPixels 1080, num 3, position 1 and 540 px of drag give pos 360,
		// holVelocity 180 and a translation of 540. Positions above 5 fall to default and leave
		// the offset at 0.
		int pos = Globals.widthPixels / num;
		int holVelocity = positionOffsetPixels / num;
		int posOffsetPx = 0;
		switch (position) {
		case 0:
			posOffsetPx += holVelocity;
			break;
		case 1:
			posOffsetPx = pos + holVelocity;
			break;
		case 2:
			posOffsetPx = pos * 2 + holVelocity;
			break;
		case 3:
			posOffsetPx = pos * 3 + holVelocity;
			break;
		case 4:
			posOffsetPx = pos * 4 + holVelocity;
			break;
		case 5:
			posOffsetPx = pos * 5 + holVelocity;
			break;

		default:
			break;
		}
		tabIv.setTranslationX(posOffsetPx);
	}

	@SuppressLint("NewApi")
	public static void setChanlTabMove(ImageView tabIv, float childX,
			int positionOffsetPixels) {
		// Integer division, so drags under 6 pixels add nothing to childX.
		float offsetX = childX + positionOffsetPixels / 6;
		tabIv.setTranslationX(offsetX);
	}

	public static String getFailedObjString(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		// getString throws JSONException when message is absent.
		String msg = obj.getString("message");
		return msg;
	}

	/**
	 * Get Url with isLogin set to false
	 * 
	 * @param typeBsStr
	 * @return
	 */
	public static String getUrl(String typeBsStr) {
		return getUrl(typeBsStr, "", null, false);
	}
	
	public static String getUrl(String typeBsStr,String typeStr) {
		return getUrl(typeBsStr, typeStr, null, false);
	}

	/**
	 * Get Url with isLogin set to false, use 'extraParams'to add dynamic param
	 * 
	 * @param typeBsStr
	 * @param extraParams
	 * @return
	 */
	public static String getUrl(String typeBsStr,
			List<Pair<String, String>> extraParams) {
		return getUrl(typeBsStr, "", extraParams, false);
	}
	
	
	public static String getUrl(String typeBsStr,String typeStr,
			List<Pair<String, String>> extraParams) {
		return getUrl(typeBsStr,typeStr, extraParams, false);
	}

	/**
	 * Get Url, the param 'isLogin' selects which set of base params is used
	 * 
	 * @param typeBsStr
	 * @param isLogin
	 * @return
	 */
	public static String getUrl(String typeBsStr, boolean isLogin) {
		return getUrl(typeBsStr, "", null, isLogin);
	}
	
	public static String getUrl(String typeBsStr,String typeStr, boolean isLogin) {
		return getUrl(typeBsStr,typeStr, null, isLogin);
	}

	/**
	 * Get Url, the param 'isLogin' selects which set of base params is used,
	 * and also can add dynamic param
	 * 
	 * @param typeBsStr
	 * @param extraParams
	 * @param isLogin
	 * @return
	 */
	public static String getUrl(String typeBsStr,
			List<Pair<String, String>> extraParams, boolean isLogin) {
		return getUrl(typeBsStr, "", extraParams, isLogin);
	}
	
	/**
	 * isLogin true selects getBaseParams; false selects getBaseLginParams, which also carries
	 * other and possibly id. Extra pairs follow the base pairs in list order. The final URL is
	 * Globals.URL_BASE + typeBsStr + typeStr followed by the query.
	 */
	public static String getUrl(String typeBsStr, String typeStr,
			List<Pair<String, String>> extraParams, boolean isLogin) {
		List<Pair<String, String>> bsParams;
		if (isLogin) {
			bsParams = getBaseParams();
		} else {
			bsParams = getBaseLginParams();
		}
		if (extraParams != null && extraParams.size() > 0) {
			for (Pair<String, String> params : extraParams) {
				bsParams.add(params);
			}
		}
		return packageGetUrl(Globals.URL_BASE + typeBsStr + typeStr, bsParams);
	}
	
	/**
	 * Null json returns null; a Gson parse exception propagates to the caller, unlike in the Class
	 * overload.
	 */
	public static <T> T loadFromJson(String json, Type typeToken) {
		if (gson == null) {
			gson = new Gson();
		}
		return json != null ? gson.fromJson(json, typeToken) : null;
	}

	/**
	 * Null or empty json and any parse exception both yield null. The exception is printed only
	 * when EXCEPTIONTEST is set.
	 */
	public static <T> T loadFromJson(String json, Class<T> clazz) {
		T t = null;
		if (gson == null) {
			gson = new Gson();
		}
		try {
			if(!TextUtils.isEmpty(json)){
				t = gson.fromJson(json, clazz);
			}
		} catch (Exception e) {
			if(Globals.EXCEPTIONTEST){
				e.printStackTrace();
			}
		}
		return t;
	}

	public static String inputStream2String(InputStream in) throws IOException {
		// Decodes the bytes with the platform default charset.
		return new String(inputStream2Bytes(in));
	}

	/**
	 * Reads in 1024-byte chunks until read returns -1. The stream is not closed here, so the
	 * caller remains responsible for it.
	 */
	public static byte[] inputStream2Bytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		return out.toByteArray();
	}

	/**
	 * 获取公共参数
	 * 
	 * @return
	 */
	private static List<Pair<String, String>> getBaseParams() {
		List<Pair<String, String>> bsParams = new ArrayList<Pair<String, String>>();
		// uid is read once and used for both the uid parameter and the checksum, so the two always
		// match.
		String tUid = UtilsManager.getInstance().spUtils.getUid();
		bsParams.add(new Pair<String, String>("uid", tUid));
		// 当前时间秒
		long tCurrent = (new Date().getTime()) / 1000;
		bsParams.add(new Pair<String, String>("t", tCurrent + ""));
		// cs = md5（key+t+uid）
		bsParams.add(new Pair<String, String>("cs", UtilsManager.getInstance().phoneUtils
				.getMD5Str(Constant.KEY + tCurrent + tUid)));
		// Fixed values; the order of the adds is the order in which the pairs appear in the query.
		bsParams.add(new Pair<String, String>("v", "1.0"));
		bsParams.add(new Pair<String, String>("os", "android"));
		bsParams.add(new Pair<String, String>("mac", UtilsManager.getInstance().phoneUtils.getLocalMacAddress()));
		bsParams.add(new Pair<String, String>("os_v", UtilsManager.getInstance().phoneUtils.getVersionName()));
		bsParams.add(new Pair<String, String>("sourceid", "667"));
		return bsParams;
	}
	
	private static List<Pair<String, String>> getBaseLginParams() {
		List<Pair<String, String>> bsParams = new ArrayList<Pair<String, String>>();
		// other picks the id source: 1 adds the stored userId, 2 the stored phoneNum, and any
		// other value adds no id. The other pair itself is always sent.
		int other = UtilsManager.getInstance().spPUtils.getInt("other");
		switch (other) {
		case 1:
			bsParams.add(new Pair<String, String>("id", UtilsManager.getInstance().spUtils.getString("userId")));
			break;
		case 2:/*phone num*/
			bsParams.add(new Pair<String, String>("id", UtilsManager.getInstance().spUtils.getString("phoneNum")));
			break;

		default:
			break;
		}
		bsParams.add(new Pair<String, String>("other", other + ""));
		// Same timestamp and checksum scheme as getBaseParams, with uid read once for both uses.
		String tUid = UtilsManager.getInstance().spUtils.getUid();
		bsParams.add(new Pair<String, String>("uid", tUid));
		// 当前时间秒
		long tCurrent = (new Date().getTime()) / 1000;
		bsParams.add(new Pair<String, String>("t", tCurrent + ""));
		// cs = md5（key+t+uid）
		bsParams.add(new Pair<String, String>("cs", UtilsManager.getInstance().phoneUtils
				.getMD5Str(Constant.KEY + tCurrent + tUid)));
		bsParams.add(new Pair<String, String>("v", "1.0"));
		bsParams.add(new Pair<String, String>("mac", UtilsManager.getInstance().phoneUtils.getLocalMacAddress()));
		bsParams.add(new Pair<String, String>("os", "android"));
		bsParams.add(new Pair<String, String>("os_v", UtilsManager.getInstance().phoneUtils.getVersionName()));
		bsParams.add(new Pair<String, String>("sourceid", "667"));
		return bsParams;
	}

	/**
	 * 拼接Get参数
	 * 
	 * @param baseUrl
	 * @param params
	 * @return
	 */
	public static String packageGetUrl(String baseUrl,
			List<Pair<String, String>> params) {
		// The assert runs only when assertions are enabled; otherwise a null list fails later
		// inside joinParams.
		assert (params != null) : "params can't be null";
		StringBuffer sb = new StringBuffer(baseUrl);
		// Appends with & when baseUrl already contains a query, so a path carrying its own ?a=b
		// still yields a well-formed URL.
		if (baseUrl.indexOf("?") == -1) {
			sb.append("?");
		} else {
			sb.append(JOIN_SIGN_AND);
		}
		sb.append(packagePostParams(params));
		return sb.toString();
	}

	/**
	 * 拼接Post参数
	 * 
	 * @param params
	 * @return
	 */
	public static String packagePostParams(List<Pair<String, String>> params) {
		return joinParams(params, JOIN_SIGN_AND);
	}

	/**
	 * 拼接参数
	 * 
	 * @param params
	 * @param joinSign
	 * @return
	 */
	public static String joinParams(List<Pair<String, String>> params,
			String joinSign) {
		// Keys are appended raw and only values are URL-encoded as UTF-8. A null or empty value
		// yields key= with nothing after it. Example: [(uid,"a b"),(v,"1.0")] becomes
		// uid=a+b&v=1.0.
		StringBuffer sb = new StringBuffer();
		int i = 0;
		for (Pair<String, String> param : params) {
			sb.append(param.first).append("=");

			try {
				if (!TextUtils.isEmpty(param.second)) {
					sb.append(URLEncoder.encode(param.second, "UTF-8"));
				}
			} catch (UnsupportedEncodingException e) {
				if(Globals.EXCEPTIONTEST){
					e.printStackTrace();
				}
			}

			// The separator goes only between pairs, so an empty list gives an empty string and
			// packageGetUrl ends the URL with a bare ?.
			if (i != params.size() - 1)
				sb.append(joinSign);
			i++;
		}
		return sb.toString();
	}

	/**
	 * The patterns run in sequence, each on the previous result. callback({"a":1}) becomes
	 * {"a":1}, as do ({"a":1}) and *({"a":1}). Text that matches none, as well as null or empty
	 * input, is returned unchanged.
	 */
	public static String trimJson(String json) {
		if (!TextUtils.isEmpty(json)) {
			Pattern pattern = Pattern.compile(REGEX1);
			Matcher matcher = pattern.matcher(json);
			if (matcher.find()) {
				if (matcher.groupCount() > 0) {
					json = matcher.group(1);
				}
			}
			pattern = Pattern.compile(REGEX2);
			matcher = pattern.matcher(json);
			if (matcher.find()) {
				if (matcher.groupCount() > 0) {
					json = matcher.group(1);
				}
			}

			pattern = Pattern.compile(REGEX3);
			matcher = pattern.matcher(json);
			if (matcher.find()) {
				if (matcher.groupCount() > 0) {
					json = matcher.group(1);
				}
			}
		}
		return json;
	}
}
