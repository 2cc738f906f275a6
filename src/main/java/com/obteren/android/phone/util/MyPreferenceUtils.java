package com.obteren.android.phone.util;

/**
 * SharedPreference的工具类
*
 */
public class MyPreferenceUtils {

}
