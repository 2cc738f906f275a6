/*
 * Response carrying a single message string returned by the server.
 */
package com.obteren.android.phone.bin.my.info;

import com.obteren.android.phone.share.info.InfoBaseApp;

/**
 * 用戶留言信息通信接口
 */
public class InfoUserMessage extends InfoBaseApp {

	public String message;// 返回信息
}
