/*
 * Read-only profile value: all five strings are set in the constructor and exposed only through
 * getters, so a profile cannot change after it is built. Birthday and sex are kept as raw text
 * without parsing.
 */
package com.obteren.android.phone.news.mine.entity;

import java.io.Serializable;

/**
 * 用户资料：昵称、电话、性别、头像、生日
 */
public class UserProfile implements Serializable {

	private String nickname;
	private String mobile;
	private String sex;
	private String photo;
	private String birthday;

	public UserProfile(String nickname, String mobile, String sex, String photo, String birthday) {
		this.nickname = nickname;
		this.mobile = mobile;
		this.sex = sex;
		this.photo = photo;
		this.birthday = birthday;
	}

	public String getNickname() {
		return nickname;
	}

	public String getMobile() {
		return mobile;
	}

	public String getSex() {
		return sex;
	}

	public String getPhoto() {
		return photo;
	}

	public String getBirthday() {
		return birthday;
	}
}
