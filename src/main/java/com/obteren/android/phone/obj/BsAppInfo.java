package com.obteren.android.phone.obj;

/**
 * Shared status fields for response objects; all start as 0 or false.
 */
public class BsAppInfo extends BsInfo {
	public int code;
	/** 提示语是否显示 */
	public boolean failed;
	public boolean success;
	/** 0 : Info Exception 1：data null，该类型也展示1和3页面加 更多 2：没搜索到相应数据 */
	public int tag;
}
