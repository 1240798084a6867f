/*
 * Wraps a reference to another AccountInfo, set only in the constructor and read through its
 * getter.
 */
package com.vallerix.school.utils;

/**
 * 管理用户信息的实体类
 */
public class AccountInfo {

	private AccountInfo accountBean;

	public AccountInfo getAccountBean() {
		return accountBean;
	}

	public AccountInfo(AccountInfo accountBean) {
		this.accountBean = accountBean;
	}
}
