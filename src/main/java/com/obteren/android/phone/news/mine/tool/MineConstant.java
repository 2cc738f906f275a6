/*
 * Holds no constants; the class body is empty.
 */
package com.obteren.android.phone.news.mine.tool;

public class MineConstant {

}
