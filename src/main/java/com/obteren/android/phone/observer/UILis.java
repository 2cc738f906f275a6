package com.obteren.android.phone.observer;

/**
 * 数据请求结果回调给界面
 */
public interface UILis {

	/** 请求成功，pInfo为解析后的数据 */
	void updateUi(Object pInfo);

	/** 返回数据异常 */
	void onDataException(String dataException);

	/** 请求失败 */
	void onFailed(Throwable t, int errorNo, String strMsg);

	/** 加载进度 */
	void onLoading(long count, long current);
}
