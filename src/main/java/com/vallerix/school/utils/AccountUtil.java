/*
 * Keeps the logged-in account in preferences. updateUserInfo writes the login response fields,
 * clearUserInfo blanks them, and isLogin reads the login state back from the stored login name.
 * Callers reach these methods through the instance that getInstance creates lazily.
 */
package com.vallerix.school.utils;

import com.vallerix.school.module.self.model.LoginResult;

/**
 * 管理帐号的类
 */
public class AccountUtil {

	private static AccountUtil accountUtil = null;

	private AccountUtil() {

	}

	public static AccountUtil getInstance() {

		if (accountUtil == null) {
			accountUtil = new AccountUtil();
		}
		return accountUtil;
	}

	/**
	 * 判断用户是否登录
	 *
	 * @return 登录状态
	 */
	public boolean isLogin() {
		boolean loginStatus;

		// Login state depends only on the "loginName" preference: any non-empty value counts as
		// logged in, and the empty default or a cleared value counts as logged out.
		if (PreferenceHelper.getString("loginName", "").isEmpty()) {
			loginStatus = false;
		} else {
			loginStatus = true;
		}
		return loginStatus;
	}

	/**
	 * 判断用户是否为教师，固定返回true
	 */
	public boolean isTecher() {

		return true;
	}


	/**
	 * 更新用户信息
	 */
	public void updateUserInfo(LoginResult loginResult) {
		// getResultinfo() is read once per line and must be non-null; otherwise this first line
		// throws before any preference is written.
		PreferenceHelper.putString("loginName", TypeConverUtils.convertToString(loginResult.getResultinfo().getLoginName(), ""));
		PreferenceHelper.putString("name", TypeConverUtils.convertToString(loginResult.getResultinfo().getName(), ""));
		PreferenceHelper.putString("ssbm", TypeConverUtils.convertToString(loginResult.getResultinfo().getSsbm(), ""));
		PreferenceHelper.putString("stgh", TypeConverUtils.convertToString(loginResult.getResultinfo().getStgh(), ""));
		PreferenceHelper.putString("txdz", TypeConverUtils.convertToString(loginResult.getResultinfo().getTxdz(), ""));
		PreferenceHelper.putString("rylb", TypeConverUtils.convertToString(loginResult.getResultinfo().getRylb(), ""));
		PreferenceHelper.putString("dqzt", TypeConverUtils.convertToString(loginResult.getResultinfo().getDqzt(), ""));
		PreferenceHelper.putString("role", TypeConverUtils.convertToString(loginResult.getResultinfo().getRole(), ""));


	}

	/**
	 * 清理用户信息
	 */
	public void clearUserInfo() {


		// Blanking loginName is what makes isLogin report logged out.
		PreferenceHelper.putString("loginName", "");
		PreferenceHelper.putString("name", "");
		PreferenceHelper.putString("ssbm", "");
		PreferenceHelper.putString("stgh", "");
		PreferenceHelper.putString("txdz", "");
		PreferenceHelper.putString("rylb", "");
		PreferenceHelper.putString("dqzt", "");
	}


}
