/*
 * Shared constants: the app package and launcher activity names, menu ids, keys for passing values
 * between pages, and the paths of the server endpoints the app calls.
 */
package com.obteren.android.phone.util;

/**
 * 通用常量类
*
 */
public class Constant {

    public static final String PACKAGE_NAME = "com.obteren.android.phone";
    /**
     * Resolves to the package name followed by ".FirstActivity".
     */
    public static final String LAUNCHER_NAME = PACKAGE_NAME + ".FirstActivity";

    /**
     * 退出系统
     */
    public static final int MENU_EXIT = 100;
    /**
     * 刷新系统
     */
    public static final int MENU_REFRESH = 101;

    /**
     * 页面传值的键值
     */
    public static final String EXTRA_FRAGMENT = "fragment";
    /**
     * Keys for values passed between pages; the sender and the receiver must use the same
     * constant.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_INFO = "info";

    /**
     * 解密key
     */
    public static final String KEY = "YOUR_DECRYPT_KEY";

    /**
     * Not final and has no initializer here, so it stays null until some code assigns it at
     * runtime; the endpoint paths below are relative, with no leading slash or host part.
     */
    public static String URL_BASE;

    // 获取播放地址视频地址
    public static final String URL_VIDEOURL = "video/url";
    // 获取UID
    public static final String URL_GET_UID = "uid/get";
    // 获取首页部分内容
    public static final String URL_HOME_TAB = "home/topics";
    // 具体某一专题的详细内容，支持分页
    public static final String URL_TOPIC = "topic/movies";
    // 获取视频类别
    public static final String URL_CATAGORY = "catagory/get";
    // 获取筛选参数
    public static final String URL_FILTER_GET = "filter/get";
    // 执行查询，返回视频列表
    public static final String URL_FILTER = "filter/exec";
    // 执行搜索，返回视频列表
    public static final String URL_SEARCH = "search/exec";
    // 执行登录，返回用户身份信息
    public static final String URL_LOGIN = "user/signin";
    // 执行注册，返回用户身份信息
    public static final String URL_REGIST = "user/signup";
    //注册——获取手机验证码
    public static final String URL_REGIST_MOBILE = "user/signup/validate";
    // 执行用户信息的更新操作，返回用户修改后的信息
    public static final String URL_UPDATE_USER = "user/profile";
    // 视频详情
    public static final String URL_DETAIL = "movie/get";
    // 获取忘记密码验证码
    public static final String URL_FORGET_PASSWORD_EMAIL = "user/retrievepwd";
    /**
     * Email and mobile password recovery share the same path, so the path alone does not tell the
     * two flows apart.
     */
    public static final String URL_FORGET_PASSWORD_MOBILE = "user/retrievepwd";
    //获取忘记密码短信验证码
    public static final String URL_FORGET_PASSWORD_MOBILE_GETCODE = "user/retrievepwd/validate";
    // 绑定邮箱
    public static final String URL_BIND_EMAIL = "user/bind/email";
    // 绑定手机
    public static final String URL_BIND_MOBILE = "user/bind/mobile";
    //绑定手机-获取验证码
    public static final String URL_BIND_MOBILE_GETCODE = "user/bind/mobile/validate";

    /**
     * Uses the same user/ prefix as the other account endpoints.
     */
    public static final String URL_CHANGE_PASSWORD = "user/changepwd";
}
