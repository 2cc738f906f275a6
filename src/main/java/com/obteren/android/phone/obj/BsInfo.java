/*
 * Base type carrying a checked flag that its subclasses inherit.
 */
package com.obteren.android.phone.obj;

public class BsInfo {
	public boolean checked;
}
