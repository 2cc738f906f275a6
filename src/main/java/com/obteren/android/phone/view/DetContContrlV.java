/*
 * LinearLayout subclass that adds no behavior of its own. Its three constructors pass straight to
 * the matching LinearLayout constructors, so it can be created in code or from XML with or without
 * a default style.
 */
package com.obteren.android.phone.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

@SuppressLint("NewApi")
public class DetContContrlV extends LinearLayout {

	public DetContContrlV(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DetContContrlV(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetContContrlV(Context context) {
		super(context);
	}
}
