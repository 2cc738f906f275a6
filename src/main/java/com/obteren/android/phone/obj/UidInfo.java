/*
 * Response carrying a single uid string.
 */
package com.obteren.android.phone.obj;

public class UidInfo extends BsAppInfo {

	public String uid;
}
