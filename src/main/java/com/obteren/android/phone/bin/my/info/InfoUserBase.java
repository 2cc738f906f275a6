/*
 * One server message: a status value in type and its text.
 */
package com.obteren.android.phone.bin.my.info;

import com.obteren.android.phone.framework.data.BaseInfo;

/** 用戶操作信息通信接口 */
public class InfoUserBase extends BaseInfo {

	public String type;// 返回的status值

	public String text;// 返回的信息文本

}
