/*
 * Application start-up. onCreate starts the player library check with this object as listener,
 * installs CrashHandler when Globals.ExceptionCrash is true, then stores the context and base URL
 * and initializes the utility, image, download and uid managers.
 */
package com.obteren.android.phone;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.obteren.android.phone.bin.download.core.DownloadManager;
import com.obteren.android.phone.framework.cache.ImgLoader;
import com.obteren.android.phone.news.mine.tool.MineUrlTool;
import com.obteren.android.phone.util.Constant;
import com.obteren.android.phone.util.UtilManager;
import com.obteren.android.phone.utils.PlayerLibsChecker;
import com.obteren.android.phone.view.MyToast;

public class sSApplication extends Application implements 
PlayerLibsChecker.InitPlayerListener{
	public static Context mContext;
	private PlayerLibsChecker playerCheck;
	@Override
	public void onCreate() {
		super.onCreate();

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

	/**
	 * Called by the main screen's exit dialog: ends the app.
	 */
	@Override
	public void onTerminate() {
		super.onTerminate();
		// Kills this process right after the framework's own termination handling.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void initSuccess() {

	}

	/**
	 * Only a failed player check is reported, as a long toast; success does nothing.
	 */
	@Override
	public void initFailed() {
		MyToast.makeText(this, "播放器初始化失败,请重新启动程序！", Toast.LENGTH_LONG);
	}
	private void initVar() {
		// Assigned before the managers below are initialized, and they receive the same context.
		mContext = this.getApplicationContext();
		// The back-end address is a setting; it is set before any caller reads it.
		Constant.URL_BASE = getString(R.string.url_base);
		// Copies the current reference, so a later change to Constant.URL_BASE does not show
		// through MineUrlTool.URL_BASE.
		MineUrlTool.URL_BASE = Constant.URL_BASE;
		UtilManager.getInstance().init(mContext);
		ImgLoader.init(mContext);
		DownloadManager.getInstance().init(mContext);
		UidManager.getInstance().init();
	}
	
}
