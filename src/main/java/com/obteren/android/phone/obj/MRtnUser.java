/*
 * User record grouping vip, load, profile and preference sections.
 */
package com.obteren.android.phone.obj;

public class MRtnUser {
	public MRtnUserVip vip;
	public MRtnUserLoad load;
	public MRtnUserProfile profile;
	public MRtnUserPreference preference;
}
