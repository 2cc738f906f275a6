/*
 * Integer playback preferences for loop and skip.
 */
package com.obteren.android.phone.obj;

public class MRtnUserPreference {
	public int loop;
	public int skip;
}
