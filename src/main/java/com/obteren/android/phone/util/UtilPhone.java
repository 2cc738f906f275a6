/*
 * Device and app helpers around one Context: screen metrics, dp and status bar sizes, a
 * 720-pixel-wide layout scale, keyboard hiding, circular bitmap cropping, version name, Wi-Fi MAC
 * text and MD5 hex. The version, MAC and MD5 lookups return "" on failure and the status bar
 * lookup returns 0.
 */
package com.obteren.android.phone.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * 手机相关工具：屏幕、版本、键盘、MD5等
 */
public class UtilPhone {

	private Context mContext;

	public UtilPhone(Context pContext) {
		mContext = pContext;
	}

	/** 收起软键盘 */
	public void hideSoft(View pView) {
		InputMethodManager tImm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (tImm != null && pView != null) {
			tImm.hideSoftInputFromWindow(pView.getWindowToken(), 0);
		}
	}

	/** 裁成圆形图片 */
	public Bitmap toRoundBitmap(Bitmap pBitmap) {
		// Side of the largest centred square, e.g. 300x200 gives 200.
		int tSize = Math.min(pBitmap.getWidth(), pBitmap.getHeight());
		Bitmap tOut = Bitmap.createBitmap(tSize, tSize, Bitmap.Config.ARGB_8888);
		Canvas tCanvas = new Canvas(tOut);
		Paint tPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The circle is painted first and acts as the mask.
		tCanvas.drawCircle(tSize / 2f, tSize / 2f, tSize / 2f, tPaint);
		// SRC_IN keeps bitmap pixels only where the circle was drawn.
		tPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Centres the crop: for 300x200, left is (300 - 200) / 2 = 50 and top is 0.
		int tLeft = (pBitmap.getWidth() - tSize) / 2;
		int tTop = (pBitmap.getHeight() - tSize) / 2;
		tCanvas.drawBitmap(pBitmap, new Rect(tLeft, tTop, tLeft + tSize, tTop + tSize), new Rect(0, 0, tSize, tSize), tPaint);
		return tOut;
	}

	public int getScreenWidth() {
		return mContext.getResources().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return mContext.getResources().getDisplayMetrics().heightPixels;
	}

	public float getScreenDensity() {
		return mContext.getResources().getDisplayMetrics().density;
	}

	/** 按屏幕宽度与720的比例缩放控件的固定宽高 */
	public void imgAdaptation(View pView) {
		ViewGroup.LayoutParams tParams = pView.getLayoutParams();
		if (tParams == null) {
			return;
		}
		// A 1080-pixel-wide screen gives scale 1.5, so a 200px width becomes 300.
		float tScale = getScreenWidth() / 720f;
		// Only fixed sizes are scaled; MATCH_PARENT and WRAP_CONTENT are negative and stay as they
		// are.
		if (tParams.width > 0) {
			tParams.width = Math.round(tParams.width * tScale);
		}
		if (tParams.height > 0) {
			tParams.height = Math.round(tParams.height * tScale);
		}
		// Setting the params again makes the view apply the new sizes.
		pView.setLayoutParams(tParams);
	}

	public int getPxFromDip(int pDip) {
		// Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5, truncated to
		// 28.
		return (int) (pDip * mContext.getResources().getDisplayMetrics().density + 0.5f);
	}

	public int getStatusBarHeight() {
		// Looks up the platform's status_bar_height dimension; 0 when it is not found.
		int tId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return tId > 0 ? mContext.getResources().getDimensionPixelSize(tId) : 0;
	}

	public String getVersionName() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public String getLocalMacAddress() {
		WifiManager tWifi = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo tInfo = tWifi == null ? null : tWifi.getConnectionInfo();
		// Empty when the Wi-Fi service, connection info or address is missing.
		return tInfo == null || tInfo.getMacAddress() == null ? "" : tInfo.getMacAddress();
	}

	/** 小写十六进制的MD5 */
	public String getMD5Str(String pStr) {
		try {
			byte[] tDigest = MessageDigest.getInstance("MD5").digest(pStr.getBytes("UTF-8"));
			StringBuilder tSb = new StringBuilder();
			for (byte b : tDigest) {
				// Masking with 0xff stops negative bytes sign-extending, so each byte gives two
				// lowercase hex digits, 32 in all.
				tSb.append(String.format("%02x", b & 0xff));
			}
			return tSb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/** 保留两位小数 */
	public String formatFloat(float pValue) {
		// Locale.US forces a period as decimal separator; 3.14159 gives "3.14".
		return String.format(Locale.US, "%.2f", pValue);
	}
}
