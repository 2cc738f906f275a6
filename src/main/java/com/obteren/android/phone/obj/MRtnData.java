/*
 * Movie entry extended with free time and text details.
 */
package com.obteren.android.phone.obj;

public class MRtnData extends MvBsInfo {
	public int free_time;
	public String info, intro, vcount, free_vcounts;
}
