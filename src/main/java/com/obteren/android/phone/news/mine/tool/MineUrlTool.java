/*
 * Builds request URLs for the user-center APIs. Each getter picks a path, turns its arguments into
 * query pairs with pairs, and passes them through url to makeUpCommondParams, which appends the
 * common signing and device fields. URL_BASE is shared static state and must be set before any
 * getter runs; otherwise string concatenation produces a URL starting with "null". getCommonUrl
 * serves callers that supply a full URL themselves.
 */
package com.obteren.android.phone.news.mine.tool;

import android.content.Context;

import com.obteren.android.phone.util.Constant;
import com.obteren.android.phone.util.UtilManager;
import com.obteren.android.phone.util.UtilPhone;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 接口地址拼接：基础地址 + 路径 + 请求参数 + 公共参数（uid、t、cs、v、os、mac、os_v、sourceid），参数值做url编码
 */
public class MineUrlTool {

    /**
     * 接口基础地址，启动时设置
     */
    public static String URL_BASE;

    private static final String URL_LOGOUT = "user/signout";
    private static final String URL_PREFERENCE = "user/preference";
    private static final String URL_LOAD_PREFERENCE = "user/load";
    private static final String URL_COLLECT_ADD = "collect/set";
    private static final String URL_COLLECT_GET = "collect/get/l";
    private static final String URL_COLLECT_DELETE = "collect/delete/";
    private static final String URL_COLLECT_CLEAR = "collect/clear";
    private static final String URL_RECOMMEND = "recommend/get/l";

    /**
     * 在url后拼上params和公共参数，params可以为null
     */
    public static String makeUpCommondParams(Context context, String url, List<BasicNameValuePair> params, String uid) {
        // Caller params come first, then the common fields in a fixed order; they are copied into
        // a new list, so the caller's list is left unchanged.
        List<BasicNameValuePair> all = new ArrayList<BasicNameValuePair>();
        if (params != null) {
            all.addAll(params);
        }
        UtilPhone phone = UtilManager.getInstance().mUtilPhone;
        // Whole seconds: 12345678 ms gives t = 12345, and that same t goes into both the t field
        // and the cs hash, so the two always agree.
        long t = System.currentTimeMillis() / 1000;
        // A null uid is still added, and in the cs hash it concatenates as the text "null".
        all.add(new BasicNameValuePair("uid", uid));
        all.add(new BasicNameValuePair("t", String.valueOf(t)));
        // cs = md5（key+t+uid）
        all.add(new BasicNameValuePair("cs", phone.getMD5Str(Constant.KEY + t + uid)));
        all.add(new BasicNameValuePair("v", "1.0"));
        all.add(new BasicNameValuePair("os", "android"));
        all.add(new BasicNameValuePair("mac", phone.getLocalMacAddress()));
        all.add(new BasicNameValuePair("os_v", phone.getVersionName()));
        all.add(new BasicNameValuePair("sourceid", "667"));
        // Joins with '?' unless the URL already has a query: "a/b" becomes "a/b?uid=..." and
        // "a/b?x=1" becomes "a/b?x=1&uid=...". Names and values are encoded in UTF-8 and pairs are
        // joined with '&'.
        return url + (url.indexOf('?') < 0 ? "?" : "&") + URLEncodedUtils.format(all, "UTF-8");
    }

    /**
     * Same result as makeUpCommondParams, for callers that build the full address themselves, such
     * as URL_BASE plus a path.
     */
    public static String getCommonUrl(Context context, String url, List<BasicNameValuePair> params, String uid) {
        return makeUpCommondParams(context, url, params, uid);
    }

    /**
     * 按 键, 值, 键, 值... 组成参数列表
     */
    private static List<BasicNameValuePair> pairs(Object... keysAndValues) {
        List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
        // Reads the arguments two at a time, so a trailing key without a value is dropped:
        // pairs("id", "a", "code") yields only id=a. A key that is not a String throws
        // ClassCastException. Values go through String.valueOf, so int 3 becomes "3" and null
        // becomes "null".
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            list.add(new BasicNameValuePair((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1])));
        }
        return list;
    }

    private static String url(Context context, String path, List<BasicNameValuePair> params, String uid) {
        // Prefixes URL_BASE to the relative path before the common parameters are added.
        return makeUpCommondParams(context, URL_BASE + path, params, uid);
    }

    public static String getLoginUrl(Context context, String account, String uid) {
        // The account is sent as id; the path comes from Constant.
        return url(context, Constant.URL_LOGIN, pairs("id", account), uid);
    }

    public static String getLogoutUrl(Context context, String uid) {
        return url(context, URL_LOGOUT, null, uid);
    }

    public static String getRegistSecurityCodeUrl(Context context, String account, String uid) {
        return url(context, Constant.URL_REGIST_MOBILE, pairs("id", account), uid);
    }

    public static String getRegistSendSecurityCodeUrl(Context context, String account, String scode, String uid) {
        // The account and scode are sent as id and code on the registration path.
        return url(context, Constant.URL_REGIST, pairs("id", account, "code", scode), uid);
    }

    public static String getFindPwdSecurityCodeUrl(Context context, String account, String uid) {
        return url(context, Constant.URL_FORGET_PASSWORD_MOBILE_GETCODE, pairs("id", account), uid);
    }

    public static String getFindPwdUrl(Context context, String account, String scode, String uid) {
        return url(context, Constant.URL_FORGET_PASSWORD_MOBILE, pairs("id", account, "code", scode), uid);
    }

    /**
     * 原密码和新密码放在post请求体里，不进url
     */
    public static String getChangePwdUrl(Context context, String uid) {
        return url(context, Constant.URL_CHANGE_PASSWORD, null, uid);
    }

    public static String getUserProfileUrl(Context context, String uid) {
        // Produces the same path and fields as getUpdateUserProfileUrl.
        return url(context, Constant.URL_UPDATE_USER, null, uid);
    }

    /**
     * 资料字段放在post的请求体里
     */
    public static String getUpdateUserProfileUrl(Context context, String uid) {
        return url(context, Constant.URL_UPDATE_USER, null, uid);
    }

    public static String getUserPreferenceUrl(Context context, String uid) {
        return url(context, URL_PREFERENCE, null, uid);
    }

    public static String getUpdateUserPreferenceUrl(Context context, int loop, int skip, String uid) {
        // Same path as getUserPreferenceUrl; only the added loop and skip values differ, each sent
        // as decimal text.
        return url(context, URL_PREFERENCE, pairs("loop", loop, "skip", skip), uid);
    }

    public static String getUserLoadPreferenceUrl(Context context, String uid) {
        return url(context, URL_LOAD_PREFERENCE, null, uid);
    }

    public static String getUpdateUserLoadPreferenceUrl(Context context, int cache, int webload, int definition, String uid) {
        // The three int settings are sent as decimal text on the load-preference path.
        return url(context, URL_LOAD_PREFERENCE, pairs("cache", cache, "webload", webload, "definition", definition), uid);
    }

    public static String getAddCollectUrl(Context context, String mid, String vcount, String uid) {
        return url(context, URL_COLLECT_ADD, pairs("mid", mid, "vcount", vcount), uid);
    }

    public static String getGetCollectUrl(Context context, String uid) {
        return url(context, URL_COLLECT_GET, null, uid);
    }

    public static String getDeleteSingleCollectUrl(Context context, String mid, String uid) {
        // mid is appended to the path as given and is not URL-encoded; only the query part goes
        // through encoding.
        return url(context, URL_COLLECT_DELETE + mid, null, uid);
    }

    public static String getDeleteAllCollectUrl(Context context, String uid) {
        return url(context, URL_COLLECT_CLEAR, null, uid);
    }

    /**
     * @param cid 题材，多个用逗号分隔
     */
    public static String getRecommondUrl(Context context, String uid, String cid) {
        // cid travels as a single query value, so its commas are encoded along with the rest of
        // it.
        return url(context, URL_RECOMMEND, pairs("cid", cid), uid);
    }
}
