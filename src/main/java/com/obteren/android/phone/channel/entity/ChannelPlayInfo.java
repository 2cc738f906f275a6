/*
 * Adds a getter-only vip value to the inherited fields; it stays 0 unless it is set directly.
 */
package com.obteren.android.phone.channel.entity;

import com.obteren.android.phone.news.mine.entity.RecPlay;

/**
 * 频道筛选结果中的一部影片：RecPlay的字段加上vip
 */
public class ChannelPlayInfo extends RecPlay {

	private int vip;

	public int getVip() {
		return vip;
	}
}
