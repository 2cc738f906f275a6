/*
 * Holds one uid string on top of the base success and failed flags.
 */
package com.obteren.android.phone.share.info;

public class InfoGetUid extends InfoBaseApp{

	public String uid;
	
}
