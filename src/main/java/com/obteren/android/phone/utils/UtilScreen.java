/*
 * Stores the Context passed to its constructor and has no other members.
 */
package com.obteren.android.phone.utils;

import android.content.Context;

public class UtilScreen {
	
	private Context context;
	
	public UtilScreen(Context context){
		this.context = context;
	}
	
}
