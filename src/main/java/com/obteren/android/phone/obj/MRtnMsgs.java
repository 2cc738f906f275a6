/*
 * One message from a response, as a type and a text.
 */
package com.obteren.android.phone.obj;

public class MRtnMsgs {
	public String type;
	public String text;
}
