/*
 * Serializable pair of int settings, loop and skip, filled by the two-argument constructor or left
 * at 0 by the no-argument one and set later.
 */
package com.obteren.android.phone.news.mine.entity;

import java.io.Serializable;

public class UserPreference implements Serializable{

	private int loop;			//循环播放
	private int skip;			//播放方式
	public int getLoop() {
		return loop;
	}
	public void setLoop(int loop) {
		this.loop = loop;
	}
	public int getSkip() {
		return skip;
	}
	public void setSkip(int skip) {
		this.skip = skip;
	}
	
	public UserPreference(int loop, int skip) {
		super();
		this.loop = loop;
		this.skip = skip;
	}
	public UserPreference() {
	}
	
}
