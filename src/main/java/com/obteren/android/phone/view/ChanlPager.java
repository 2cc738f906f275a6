/*
 * Declares a class with no fields or methods.
 */
package com.obteren.android.phone.view;

public class ChanlPager {
}
