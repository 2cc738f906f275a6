/*
 * Summary of one movie in a list, with id, title, image url, vip and count fields and a jump type
 * whose constants name a detail page, first episode or last episode. startFragment stores mid
 * under the key "id" in a Bundle and opens DetailFragment through SharedFragmentActivity.
 */
package com.obteren.android.phone.share.info;

import android.content.Context;
import android.os.Bundle;

import com.obteren.android.phone.bin.detail.DetailFragment;
import com.obteren.android.phone.share.fragment.SharedFragmentActivity;

public class InfoMovieBase extends InfoBaseApp{

	public static final byte JUMP_TYPE_DETAIL = 1; //详情页
	public static final byte JUMP_TYPE_PLAY_FIRST = 2;//播放第一集
	public static final byte JUMP_TYPE_PLAY_LAST = 3;   //播放最后一集
	
	public long mid;
	
	public String title;
	public String imgurl;
	public int vip;
	public byte jumptype;
	public int vcounts;
	

	public void startFragment(Context pContext) {
		Bundle tData = new Bundle();
		tData.putLong("id", mid);
		
		// All three known jump types make the same call; any other value opens nothing.
		switch(jumptype){
		case JUMP_TYPE_DETAIL:
			  SharedFragmentActivity.startFragmentActivity(pContext, DetailFragment.class, tData);
			break;
		case JUMP_TYPE_PLAY_FIRST:
			  SharedFragmentActivity.startFragmentActivity(pContext, DetailFragment.class, tData);
			break;
		case JUMP_TYPE_PLAY_LAST:
			  SharedFragmentActivity.startFragmentActivity(pContext, DetailFragment.class, tData);
			break;
		}
	
	}
}
