/*
 * Wraps one SharedPreferences file holding app settings and the stored user identity. Each setter
 * writes a single key, or the id and password together, and calls commit, which writes
 * synchronously. Each getter supplies its own default when the key is missing. Generic getters and
 * putters give access to any other key in the same file.
 */
package com.obteren.android.phone.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared封装工具类
*
 */
public class UtilSharedP {
    private final String TAG = UtilSharedP.class.getSimpleName();

    private SharedPreferences sp;

    /**
     * The file name is shared by every instance, so all instances read and write the same store.
     */
    private final static String FILE_NAME = "jiaoyang"; // 文件名
    /**
     * 第一次使用
     */
    private final static String FIRST_USERED = "firstIn";
    /**
     * 自动播放
     */
    private static final String AUTO_PLAY = "auto_play";
    /**
     * 跳过片头片尾
     */
    private static final String SKIP = "skip";
    /**
     * 开启缓存
     */
    private static final String CACHE = "cache";
    /**
     * 省流
     */
    private static final String WEB_LOAD = "webload";
    /**
     * 清晰度
     */
    private static final String DEFINITION = "definition";

    /**
     * Kept as a separate key from DEFINITION, so the mobile-network value and the default value
     * are stored independently.
     */
    private static final String _DEFINITION = "_definition";

    private static final String USER_UID = "uid";
    private static final String USER_NAME = "id";
    private static final String USER_PWD = "password";

    public UtilSharedP(Context context) {
        // 获取SharedPreferences对象
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
    }

    public SharedPreferences getSp() {
        return sp;
    }

    /**
     * 判断第一次使用程序
     * 
     * @param isFirstIn
     */
    public void setFirstIn(boolean isFirstIn) {
        sp.edit().putBoolean(FIRST_USERED, isFirstIn).commit();
    }

    /**
     * 获取是否第一次使用程序
     * 
     * @return
     */
    public boolean getFirstIn() {
        // Defaults to true, so a fresh install reads as a first launch until setFirstIn(false) is
        // stored.
        return sp.getBoolean(FIRST_USERED, true);
    }

    /**
     * 设置自动播放
     * 
     * @param pAuto
     */
    public void setAuto(boolean pAuto) {
        sp.edit().putBoolean(AUTO_PLAY, pAuto).commit();
    }

    /**
     * 获取自动播放
     * @return
     */
    public boolean getAuto() {
        return sp.getBoolean(AUTO_PLAY, false);
    }

    /**
     * 设置 跳过
     * 
     * @param pSkip
     */
    public void setSkip(boolean pSkip) {
        sp.edit().putBoolean(SKIP, pSkip).commit();
    }

    /**
     * 获取跳过
     * @return
     */
    public boolean getSkip() {
        return sp.getBoolean(SKIP, false);
    }

    /**
     * 设置缓存
     * 
     * @param pCache
     */
    public void setCache(boolean pCache) {
        sp.edit().putBoolean(CACHE, pCache).commit();
    }

    /**
     * 获取缓存
     * @return
     */
    public boolean getCache() {
        return sp.getBoolean(CACHE, false);
    }

    /**
     * 省流模式
     * 
     * @param pWebload
     */
    public void setWebload(boolean pWebload) {
        sp.edit().putBoolean(WEB_LOAD, pWebload).commit();
    }

    /**
     * 获取省流
     * @return
     */
    public boolean getWebload() {
        return sp.getBoolean(WEB_LOAD, false);
    }

    /**
     * 设置清晰度
     * 
     * @param pDefinition
     */
    public void setDefinition(int pDefinition) {
        sp.edit().putInt(DEFINITION, pDefinition).commit();
    }

    /**
     * 获取清晰度
     * @return
     */
    public int getDefinition() {
        return sp.getInt(DEFINITION, 3);
    }

    /**
     * 设置移动网络清晰度
     * 
     * @param pDefinition
     */
    public void setDefinitionM(int pDefinition) {
        sp.edit().putInt(_DEFINITION, pDefinition).commit();
    }

    /**
     * 获取移动网络清晰度
     * @return
     */
    public int getDefinitionM() {
        // Defaults to 1, unlike the 3 returned by getDefinition.
        return sp.getInt(_DEFINITION, 1);
    }

    /**
     * 设置UID
     * 
     * @param pUid
     */
    public void setUid(String pUid) {
        sp.edit().putString(USER_UID, pUid).commit();
    }

    /**
     * 获取UID
     * @return uid
     */
    public String getUid() {
        // Returns an empty string, not null, when no uid is stored.
        return sp.getString(USER_UID, "");
    }

    /**
     * 存储用户信息
     * @param pId
     * @param pPassword
     */
    public void setUser(String pId, String pPassword) {
        // Both values go through one editor and one commit, so they are written together.
        sp.edit().putString(USER_NAME, pId).putString(USER_PWD, pPassword).commit();
    }

    /**
     * Changes only the password; the stored id stays as it was, so getUser pairs it with the new
     * password.
     */
    public void setUserPassword(String pPassword) {
        sp.edit().putString(USER_PWD, pPassword).commit();
    }

    public String getPwd() {
        return sp.getString(USER_PWD, "");
    }

    /**
     * 获取用户名和密码，任一为空时返回null
     */
    public String[] getUser() {
        // Example: id "a" with no stored password yields null; only when both values pass
        // UtilString.isNotBlank is the array filled as {id, password}.
        String[] tArr = new String[2];
        String tId = sp.getString(USER_NAME, "");
        String tPassword = sp.getString(USER_PWD, "");
        if (!UtilString.isNotBlank(tId) || !UtilString.isNotBlank(tPassword)) {
            tArr = null;
        } else {
            tArr[0] = tId;
            tArr[1] = tPassword;
        }
        return tArr;
    }

    public String getString(String pKey) {
        // Unlike the two-argument version, a missing key yields null.
        return sp.getString(pKey, null);
    }

    public String getString(String pKey, String pDefault) {
        return sp.getString(pKey, pDefault);
    }

    public void putString(String pKey, String pValue) {
        sp.edit().putString(pKey, pValue).commit();
    }

    public boolean getBoolean(String pKey, boolean pDefault) {
        return sp.getBoolean(pKey, pDefault);
    }

    public void putBoolean(String pKey, boolean pValue) {
        sp.edit().putBoolean(pKey, pValue).commit();
    }

    public int getInt(String pKey, int pDefault) {
        return sp.getInt(pKey, pDefault);
    }

    public void putInt(String pKey, int pValue) {
        // Every generic put commits at once, so several changes made through these methods are
        // each written separately.
        sp.edit().putInt(pKey, pValue).commit();
    }
}
