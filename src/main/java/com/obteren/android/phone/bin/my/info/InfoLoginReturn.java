/*
 * Groups the user data login returns: profile, VIP state, playback preferences and cache
 * preferences as separate objects.
 */
package com.obteren.android.phone.bin.my.info;

import com.obteren.android.phone.framework.data.BaseInfo;

/**
 * 登录返回数据类 </br> InfoLogin[user]
 */
public class InfoLoginReturn extends BaseInfo {

	public InfoUser profile;// 用户数据

	public InfoUserVip vip;// 用戶VIP数据

	public InfoUserPreference preference;// 用戶偏好数据

	public InfoUserLoadPreference load;
}
