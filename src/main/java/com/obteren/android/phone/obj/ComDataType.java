/*
 * Serializable flags and type tags describing a data request; both type strings start as empty
 * strings rather than null.
 */
package com.obteren.android.phone.obj;

import java.io.Serializable;

public class ComDataType extends BsAppInfo implements Serializable {
	public boolean updataUi = false;
	/** 获取数据是否添加到source默认为true */
	public boolean channelAddData = true;
	/** 请求数据类型 */
	public String pReqQueType = "";
	/** 返回数据类型 */
	public String pDataType = "";
}
