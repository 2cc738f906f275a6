/*
 * Eagerly created singleton whose setLogin writes the static UserManager.isLogin, so both classes
 * share one login flag.
 */
package com.obteren.android.phone.news.mine.tool;

import com.obteren.android.phone.bin.my.UserManager;

/**
 * 登录状态，与UserManager.isLogin是同一个
 */
public class NewUserManager {

    private static final NewUserManager manager = new NewUserManager();

    public static NewUserManager getManager() {
        return manager;
    }

    public void setLogin(boolean login) {
        UserManager.isLogin = login;
    }
}
