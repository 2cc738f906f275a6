/*
 * Declares an empty class with no fields or methods and suppresses the NewApi lint check.
 */
package com.obteren.android.phone.fragment;

import android.annotation.SuppressLint;

@SuppressLint("NewApi")
public class ChanlFg {}
