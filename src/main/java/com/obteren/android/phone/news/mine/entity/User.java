/*
 * Serializable pair of a UserPreference and a UserProfile, set together by the only constructor or
 * one at a time through setters; either may be null, since nothing here checks them.
 */
package com.obteren.android.phone.news.mine.entity;

import java.io.Serializable;

public class User implements Serializable {

	private UserPreference preference;
	private UserProfile profile;

	public UserPreference getPreference() {
		return preference;
	}
	public UserProfile getProfile() {
		return profile;
	}
	public void setProfile(UserProfile profile) {
		this.profile = profile;
	}
	public void setPreference(UserPreference preference) {
		this.preference = preference;
	}
	public User(UserPreference preference, UserProfile profile) {
		super();
		this.preference = preference;
		this.profile = profile;
	}
}
