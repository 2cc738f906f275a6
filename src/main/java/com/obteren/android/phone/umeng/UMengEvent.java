/*
 * Holds the event id strings sent to Umeng analytics and wraps the Umeng update agent. update
 * registers a result listener and then starts a check, while clickUpdate compares the installed
 * version code with a fixed number before forcing an update. getAppVersionCode reads the code from
 * the package manager and returns -1 when it cannot.
 */
package com.obteren.android.phone.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.obteren.android.phone.application.Globals;
import com.obteren.android.phone.news.view.MyToast;
import com.obteren.android.phone.util.L;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 统计友盟事件配置类  
*
 */
public class UMengEvent {
    
	/*
	 * 	user_login_success（用户登录事件记录）
		user_regist_successs（用户注册事件记录）
		user_register_click（“立刻注册”的点击事件，用于统计所有用户希望使用注册功能的意愿统计）
		get_video_url_time（获取视频播放地址的耗时统计）
		user_bind_mobile（用于统计有多少用户在注册成功后去绑定了手机）
	 */
	
	/**
	 * 用户登录事件记录
	 * 
	 */
	public static final String USER_LOGIN_SUCCESS = "user_login_success";
	/**
	 * 用户注册事件记录
	 * 
	 */
	public static final String USER_REGIST_SUCCESS = "user_regist_successs";
	/**
	 * 用户点击“立刻注册”
	 * 
	 */
	public static final String SUN_CLICK_REGISTER = "user_register_click";
	/**
	 * 获取视频播放地址的耗时统计
	 * 
	 */
	public static final String GET_VIDEO_URL_TIME = "get_video_url_time";
	/**
	 * 用于统计有多少用户在注册成功后去绑定了手机
	 * 
	 */
	public static final String USER_BIND_MOBILE = "user_bind_mobile";
	
	/**
	 * 检测更新
	 * 
	 * @param activity
	 */
	public static void update(final Activity activity) {
		String Tag = "UpdateApk";

		// The listener is registered before update is called so that this check's result reaches
		// it; status 0 opens the update dialog, and the other handled codes only log.
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0: // has update
					UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
					break;
				case 1: // has no update
					L.i(Tag, "没有更新");
					break;
				case 2: // none wifi
					L.i(Tag, "没有wifi连接， 只在wifi下更新");
					break;
				case 3: // time out
					L.i(Tag, "超时");
					break;
				}
			}
		});
		// Whether checks are limited to wifi comes from Globals.UPDATEONLYWIFIAPK.
		UmengUpdateAgent.setUpdateOnlyWifi(Globals.UPDATEONLYWIFIAPK);
		UmengUpdateAgent.update(activity);
	}
	
	/**
	 *  版本更新点击事件
	 * 
	 */
	public static void clickUpdate(final Context context){
		
		int currentVersionCode = getAppVersionCode(context);
		int newVersionCode = 5;
		// Example: an installed code of 5 or higher shows the no-new-version toast; code 4, or -1
		// when the lookup failed, goes to forceUpdate.
		if(currentVersionCode>=newVersionCode){
			MyToast.makeText(context, "没有最新版本", Toast.LENGTH_LONG);
		}else{
			UmengUpdateAgent.forceUpdate(context);
		}
		
    }
	
	/**
	 *  当前版本号
	 * 
	 */
	public static int getAppVersionCode(Context context) {
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                PackageInfo pi;
                try {
                    pi = pm.getPackageInfo(context.getPackageName(), 0);
                    if (pi != null) {
                        return pi.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // -1 covers a null context, a null package manager, a missing package and a null
        // PackageInfo.
        return -1;
    }
}
