/*
 * Base movie entry that carries list fields and opens the detail screen: startFragment packs id,
 * image url, current episode, jump type, episode count and play position into a Bundle, tags it
 * with the mode from mtype and starts PlayDetActivity with it under "bundlekey". The three modes
 * build the same intent and differ only in the MTYPE value, and an mtype outside 1 to 3 starts
 * nothing. Launching goes through the public startActivity method, which a subclass can override.
 */
package com.obteren.android.phone.obj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obteren.android.phone.activity.PlayDetActivity;

/**
 * 数据基类,根据mtype类型携带参数跳转到详情页
 */
public class MvBsInfo extends BsAppInfo {
	/** 广告位的唯一标识 */
	public String tid;
	/** 跳转类型 */
	public int jumptype;
	/** 点播精选跳转到点播更多fragment的标题 */
	public String title;
	/** 图片路径 */
	public String imgurl;
	/** 详情的集数 */
	public int vcounts;
	/** video id 跳转到详情페이지辨識影片id */
	public long mid;
	/** 跳转到H5界面携带的参数 */
	public Object obj;
	/** 标记奖状是免费还是收费 */
	public int charge;
	/**
	 * 模式类型： 1：详情 2：专题 3：短片
	 * 
	 */
	public int mtype = 1;
	/** 当前集 */
	public int currentIndex;
	/** 退出页面的时候获取播放器的播放秒数 */
	public long currentPosition;
	public String ticai;

	/**
	 * 说明：总长度，0代表未更新或 未知
	 */
	public int vall;
	public String introduction;
	public static final int MTYPE_DETAIL = 1;

	public static final int MTYPE_SPECIAL = 2;

	public static final int MTYPE_CLIPS = 3;

	/**
	 * 上下文中启动详情页
	 */
	public void startFragment(Context pContext) {
		Bundle tData = new Bundle();
		tData.putLong("id", mid);
		tData.putString("imgUrl", imgurl);
		tData.putInt("index", currentIndex);
		tData.putInt("jumptype", jumptype);
		tData.putInt("vcounts", vcounts);
		tData.putLong("position", currentPosition);
		// Example: mtype 2 puts MTYPE 2 and starts PlayDetActivity; mtype 0 matches no case, so no
		// activity is launched.
		switch (mtype) {
		case MvBsInfo.MTYPE_DETAIL:
			tData.putInt("MTYPE", MvBsInfo.MTYPE_DETAIL);
			Intent tIntent = new Intent(pContext, PlayDetActivity.class);
			tIntent.putExtra("bundlekey", tData);
			this.startActivity(pContext, tIntent);
			break;
		case MvBsInfo.MTYPE_SPECIAL:
			tData.putInt("MTYPE", MvBsInfo.MTYPE_SPECIAL);
			Intent tIntent3 = new Intent(pContext, PlayDetActivity.class);
			tIntent3.putExtra("bundlekey", tData);
			this.startActivity(pContext, tIntent3);
			break;
		case MvBsInfo.MTYPE_CLIPS:
			tData.putInt("MTYPE", MvBsInfo.MTYPE_CLIPS);
			Intent tIntent2 = new Intent(pContext, PlayDetActivity.class);
			tIntent2.putExtra("bundlekey", tData);
			this.startActivity(pContext, tIntent2);
			break;
		}
	}

	public void startActivity(Context pContext, Intent itent) {
		pContext.startActivity(itent);
	}
}
