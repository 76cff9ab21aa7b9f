/*
 * Supplies the user name of the logged-in user.
 */
package com.weltetia.jdsdk.login;

public interface ILoginUserTemp {
	/**
	 * 获取LoginUser的getUserName
	 */
	public String getLoginUserName();
}
