/*
 * Holds shared constants: extra key names, relative server endpoint paths, a key string and two
 * menu ids. Util.getUrl appends an endpoint path to Globals.URL_BASE and adds query parameters.
 * Util also prefixes KEY to the timestamp and uid before hashing them into the cs parameter.
 */
package com.obteren.android.phone.utils;

public class Constant {
    /**
     * Not final and never assigned here; Util builds request URLs from Globals.URL_BASE rather
     * than from this field.
     */
    public static String URL_BASE;
    
    public static final String PACKAGE_NAME = "com.obteren.android.phone";
    
    public static final String LAUNCHER_NAME = "com.obteren.android.phone.FirstActivity";
    
    public static final String EXTRA_FRAGMENT = "fragment";
    
    public static final String EXTRA_ID = "id";
    
    public static final String EXTRA_URL = "url";
    
    public static final String EXTRA_NAME = "name";
    
    public static final String EXTRA_INFO = "info";
    
    /**
     * Paths have no leading slash, because they are concatenated directly after the base URL, so
     * that base must end with a separator.
     */
    public static final String URL_LOGIN = "user/signin";
    
    public static final String URL_REGIST = "user/signup";
    
    public static final String URL_REGIST_MOBILE = "user/signup/validate";
    
    public static final String URL_FORGET_PASSWORD_MOBILE = "user/retrievepwd";
    
    public static final String URL_FORGET_PASSWORD_EMAIL = "user/retrievepwd";
    
    public static final String URL_CHANGE_PASSWORD = "user/changepwd";
    
    public static final String URL_HOME_TAB = "home/topics";
    
    public static final String URL_TOPIC = "topic/movies";

    public static final String URL_CATAGORY = "catagory/get";

    public static final String URL_DETAIL = "movie/get";
    
    public static final String URL_SEARCH = "search/exec";
    
    public static final String URL_UPDATE_USER = "user/profile";
    
    public static final String URL_FORGET_PASSWORD_MOBILE_GETCODE = "user/retrievepwd/validate";
    
    public static final String URL_BIND_MOBILE_GETCODE = "user/bind/mobile/validate";
    
    public static final String URL_BIND_MOBILE = "user/bind/mobile";
    
    public static final String URL_BIND_EMAIL = "user/bind/email";
    
    public static final String URL_FILTER_GET = "filter/get";
    
    public static final String URL_FILTER = "filter/exec";
    
    public static final String URL_GET_UID = "uid/get";
    
    public static final String URL_VIDEOURL = "video/url";
    
    /**
     * Mixed into every request checksum as the first part of KEY + t + uid, so changing it changes
     * every cs value the client sends.
     */
    public static final String KEY = "YOUR_API_KEY";
    
    /**
     * The two menu ids must stay distinct so that a menu handler can tell them apart.
     */
    public static final int MENU_EXIT = 100;
    
    public static final int MENU_REFRESH = 101;
}
