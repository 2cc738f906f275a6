/*
 * Holds the list of categories, each with its own options.
 */
package com.obteren.android.phone.share.info;

import java.util.ArrayList;

public class InfoFilter extends InfoBaseApp{

	public ArrayList<InfoCatagory> data;
}
