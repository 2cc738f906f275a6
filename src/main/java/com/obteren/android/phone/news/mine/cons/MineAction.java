package com.obteren.android.phone.news.mine.cons;

/**
 * 
 * ClassName: MineAction <br/>   
 * 所有的Action类都在此   
 *
 */
public class MineAction {

	/**
	 * 登录成功
	 */
	public static final String LOGIN_SUCCESS = "action.login.success";

}
