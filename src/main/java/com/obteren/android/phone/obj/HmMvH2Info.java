/*
 * Pair of two movie entries, held by a row's vidH2Info field.
 */
package com.obteren.android.phone.obj;

public class HmMvH2Info {
	public MvBsInfo info1;
	public MvBsInfo info2;
}
