/*
 * A serializable playlist of video ids with a cursor, currentIndex, that marks the playing entry.
 * getName and getCurrentVideoId read the entry at that cursor. canNext and canPrenext test whether
 * the cursor can move forward or back.
 */
package com.obteren.android.phone.bin.detail.info;

import java.io.Serializable;

/**
 * 播放列表信息
 */
public class InfoPlayList implements Serializable{
	
	
	public String name;
	
	public long[] videos;	//视频id列表,数组对象
	public long movieId;
	public long skip_before;
	public long skip_after;
	public int currentIndex;
	
	public String baidu_sid; //播放列表的sid
	
	//手动初始化
	public void mInfoPlayList(){
		// -1 means no entry is chosen; both canNext and canPrenext then return false, and
		// getCurrentVideoId must not be called in that state.
		currentIndex = -1;
	}
	
	public String getName(){
		// Adds the 1-based episode number, so currentIndex 2 gives name followed by " 第3集".
		return name + " 第" + (currentIndex + 1) + "集";
	}
	
	public long getCurrentVideoId(){
		return videos[currentIndex];
	}
	
	public int getSize(){
		return videos.length;
	}
	
	public boolean canNext(){
		if( (currentIndex != -1) && 
				videos != null &&
				videos.length > currentIndex + 1){
			return true;
		}else{
			return false;
		}
	}
	
	public boolean canPrenext(){
		if(currentIndex != -1 &&
				videos != null &&
				videos.length > 1 &&
				currentIndex > 0){
			return true;
		}else{
			return false;
		}
	}
}
