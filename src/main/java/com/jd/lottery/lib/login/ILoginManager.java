/*
 * Declares what the library needs from a host app's login layer: login state, user name, cookie,
 * package name, login and home-screen intents, and logging out.
 */
package com.jd.lottery.lib.login;

import android.content.Context;
import android.content.Intent;

public interface ILoginManager {

	public boolean hasLogin();

	public String getUserName();

	/**
	 * 返回login界面的Intent
	 */
	public Intent loginIntent();

	/**
	 * 判断当前的客户端类型<br/>
	 */
	public boolean isLotteryClient();

	/**
	 * 返回当前类型的 cookie数据<br/>
	 */
	public String getCookie();

	/**
	 * 每个客户端有不同的包名<br/>
	 */
	public String getPackageName();

	/**
	 * 主界面的Intent<br/>
	 *
	 * @param context
	 */
	public Intent getMainHomeIntent(Context context);

	/**
	 * 退出当前的账户。<br/>
	 */
	public void exitLogin();
}
