/*
 * Base for HttpNet callbacks; every hook has an empty default, so a subclass overrides only the
 * events it needs.
 */
package com.obteren.android.phone.tool;

import com.obteren.android.phone.obj.ComDataType;

/***
 * ClassName: HttpNetCallBack 
 * @Description: 网络请求的回调类
 *
 */
public   abstract class HttpNetCallBack {

	public void onSuccess(ComDataType comData, String s){
	 
	}

	public void onDataException(String s){
		
	};

	public void onFailed(Throwable t, int errorNo, String strMsg){

	};

	public void onLoading(long count, long current){
		
	};
}
