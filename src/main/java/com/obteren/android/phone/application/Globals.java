/*
 * Holds app-wide values: app ids, a channel name, an image buffer folder name, and static boolean
 * flags that are not final, such as wifi-only apk updates and test mode, so code can change them
 * at runtime.
 */
package com.obteren.android.phone.application;

public class Globals {
    public static final String NBSAppId = "YOUR_NBS_APP_ID";
    public static final String WXAppId = "YOUR_WX_APP_ID";

    public static final String CHANNEL = "jiaoyang";

    public static final String PATH_FILE_BUFFER = "sunshine_img";
    /**
     * 是否仅在wifi网络下更新apk
     */
    public static boolean UPDATEONLYWIFIAPK = false;

    /**
     * ALIP测试
     */
    public static boolean AlipTest = false;
    /***
     * 是否为测试模式
     */
    public static boolean TEST = false;
    public static boolean ExceptionCrash = true;
    public static boolean TESTPLAY = false;
}
