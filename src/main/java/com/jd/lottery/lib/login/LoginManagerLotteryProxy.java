/*
 * Forwards every login call to an implementation loaded by class name at construction. If loading
 * fails, the field stays null and each method returns a neutral value: false, an empty string, a
 * null intent, or nothing for exitLogin.
 */
package com.jd.lottery.lib.login;

import android.content.Context;
import android.content.Intent;

public class LoginManagerLotteryProxy extends LoginManager {
	/**
	 * 通过反射创建的实际ILoginManager实现
	 */
	private ILoginManager mLoginManagerImp = null;

	@SuppressWarnings("deprecation")
	public LoginManagerLotteryProxy() {
		// Any lookup or instantiation failure is only printed, leaving mLoginManagerImp null
		// rather than failing the constructor.
		try {
			mLoginManagerImp = (ILoginManager) Class.forName("com.weltetia.app.lottery.login.LoginManagerLottery")
					.newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected boolean hasLogin_l() {
		return mLoginManagerImp == null ? false : mLoginManagerImp.hasLogin();
	}

	@Override
	protected String getUserName_l() {
		// Without an implementation the name is an empty string, not null, unlike the phone
		// manager's failure result.
		return mLoginManagerImp == null ? "" : mLoginManagerImp.getUserName();
	}

	@Override
	public String getCookie() {
		return mLoginManagerImp == null ? "" : mLoginManagerImp.getCookie();
	}

	@Override
	public Intent loginIntent() {
		return mLoginManagerImp == null ? null : mLoginManagerImp.loginIntent();
	}

	@Override
	public boolean isLotteryClient() {
		return mLoginManagerImp == null ? false : mLoginManagerImp.isLotteryClient();
	}

	@Override
	public String getPackageName() {
		return mLoginManagerImp == null ? "" : mLoginManagerImp.getPackageName();
	}

	@Override
	public Intent getMainHomeIntent(Context context) {
		return mLoginManagerImp == null ? null : mLoginManagerImp.getMainHomeIntent(context);
	}

	@Override
	public void exitLogin() {
		if (mLoginManagerImp != null) {
			mLoginManagerImp.exitLogin();
		}
	}

}
