/*
 * A read-only comment record: the class has only getters, so its private fields keep their
 * defaults, 0 or null, unless something writes the fields directly.
 */
package com.obteren.android.phone.bin.detail.info;

/**
 * 一条评论：id、昵称、头像、时间、内容、赞数，ifzan为1表示自己已赞，2表示未赞
 */
public class PlayComment {

	private int id;
	private String nickname;
	private String photo;
	private String time;
	private String comment;
	private int zan;
	private int ifzan;

	public int getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhoto() {
		return photo;
	}

	public String getTime() {
		return time;
	}

	public String getComment() {
		return comment;
	}

	public int getZan() {
		return zan;
	}

	public int getIfzan() {
		return ifzan;
	}
}
