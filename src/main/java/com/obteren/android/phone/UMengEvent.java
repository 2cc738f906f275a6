/*
 * Wraps the UMeng update agent. update installs a result listener, applies the Wi-Fi and delta
 * switches from Globals, and starts a check. clickUpdate forces an update when getAppVersionCode,
 * read from the package manager, is below 5.
 */
package com.obteren.android.phone;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.obteren.android.phone.utils.LgUitls;
import com.obteren.android.phone.view.MyToast;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class UMengEvent {
	public static final String SUN_CLICK_REGISTER="user_register_click";
	public static final String USER_LOGIN_SUCCESS="user_login_success";
	public static final String USER_REGIST_SUCCESS="user_regist_successs";
	public static final String USER_BIND_MOBILE="user_bind_mobile";
	public static final String GET_VIDEO_URL_TIME="get_video_url_time";
	
	public static void update(final Activity activity){
		// The listener is set before update is called, so the check's result reaches it. Status
		// values other than 0 to 3 fall through the switch and do nothing.
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {

				String Tag = "UpdateApk";
				switch (updateStatus) {
				case 0: // has update
					UmengUpdateAgent.showUpdateDialog(activity,
							updateInfo);
					break;
				case 1: // has no update
					LgUitls.i(Tag, "没有更新");
					break;
				case 2: // none wifi
					LgUitls.i(Tag, "没有wifi连接， 只在wifi下更新");
					break;
				case 3: // time out
					LgUitls.i(Tag, "超时");
					break;
				}
			}
		});
		UmengUpdateAgent.setUpdateOnlyWifi(Globals.UPDATEONLYWIFIAPK); // 是否只在Wi-Fi下提示更新
		UmengUpdateAgent.setDeltaUpdate(Globals.DELTAUPDATE); // 增量更新
		UmengUpdateAgent.update(activity);
		
	}
	
	public static void clickUpdate(Context mContext){
		int curr = getAppVersionCode(mContext);
		
		// Example: version code 4 forces an update, and 5 shows the no-new-version toast. A failed
		// lookup returns -1, which is also below 5 and forces an update.
		if(curr < 5){
		        UmengUpdateAgent.forceUpdate(mContext);
		}else{
			MyToast.makeText(mContext, "没有最新版本", Toast.LENGTH_LONG);
		}
	}
	/**
	 * Returns -1 when the context or package manager is null, or when the app's own package is not
	 * found.
	 */
	public static int getAppVersionCode(Context context) {
		int versionCode = -1;

		if (context != null) {
			PackageManager pm = context.getPackageManager();
			if (pm != null) {
				try {
					PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
					if (pi != null) {
						versionCode = pi.versionCode;
					}
				} catch (PackageManager.NameNotFoundException e) {
					if (Globals.EXCEPTIONTEST) {
						e.printStackTrace();
					}
				}
			}
		}

		return versionCode;
	}
}
