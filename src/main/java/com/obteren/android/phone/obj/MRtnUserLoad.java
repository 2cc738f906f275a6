/*
 * Integer load settings: web load, definition and cache.
 */
package com.obteren.android.phone.obj;

public class MRtnUserLoad {
	public int webload;
	public int definition;
	public int cache;
}
