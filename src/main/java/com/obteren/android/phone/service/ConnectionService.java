/*
 * Service with no binding support: onBind returns null, so clients that bind get no IBinder and it
 * is used only by starting it.
 */
package com.obteren.android.phone.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 播放详情页开着时运行的服务，不提供绑定
 */
public class ConnectionService extends Service {

	@Override
	public IBinder onBind(Intent pIntent) {
		return null;
	}
}
