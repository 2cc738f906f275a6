/*
 * Response carrying a single message string besides inherited status fields.
 */
package com.obteren.android.phone.obj;

/**
 * Staticstish detail
 * 
 *
 */
public class HstdetInfo extends BsAppInfo {
	public String message;
}
