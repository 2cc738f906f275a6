package com.obteren.android.phone;

import android.app.Application;
import android.content.Context;

import com.obteren.android.phone.manager.DownloadManager;
import com.obteren.android.phone.utils.PlayerLibsChecker;
import com.obteren.android.phone.view.MyToast;

public class sSApplication extends Application implements 
PlayerLibsChecker.InitPlayerListener{
	/**
	 * Holds the application context, set in initVar during onCreate.
	 */
	public static Context mContext;
	private PlayerLibsChecker playerCheck;
	@Override
	public void onCreate() {
		super.onCreate();

		// initVar runs last, so mContext is still null while the player check and the crash
		// handler are set up.
		initAppTool();
		initBug();
		initVar();
	}

	private void initAppTool() {
		playerCheck = new PlayerLibsChecker(this.getApplicationContext());
		playerCheck.setInitPlayerListener(this);
		playerCheck.startCheck();
	}
	private void initBug() {
		if (Globals.ExceptionCrash) {
			CrashHandler crashHandler = CrashHandler.getInstance();
			crashHandler.init(this);
		}
	}

	@Override
	public void initSuccess() {

	}

	@Override
	public void initFailed() {
		MyToast.makeText(this, "播放器初始化失败,请重新启动程序！", 1);
	}
	private void initVar() {
		mContext = this.getApplicationContext();
		DownloadManager.getInstance().init(mContext);
	}
	
}
