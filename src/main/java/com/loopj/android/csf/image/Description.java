/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.loopj.android.csf.image;

class Description {
}
