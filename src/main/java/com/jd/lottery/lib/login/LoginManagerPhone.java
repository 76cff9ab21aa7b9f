/*
 * Answers login queries for the phone client by calling static, no-argument methods of host
 * classes found by name at runtime, so this library compiles without them. Each reflective call
 * resolves the class and method afresh, prints any failure, then returns a default. Intents point
 * at components by class name, either in the host package or in the caller's.
 */
package com.jd.lottery.lib.login;

import android.content.Context;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LoginManagerPhone extends LoginManager {
	public LoginManagerPhone() {

	}

	@Override
	protected boolean hasLogin_l() {
		// Stays false when the class or method is missing or the call throws.
		boolean result = false;
		try {
			String className = "com.weltetia.app.mall.utils.LoginUser";
			String methodName = "hasLogin";
			Class<?> loginUserClass = Class.forName(className);
			Method method;
			try {
				method = loginUserClass.getMethod(methodName);
				try {
					// A null receiver is accepted only because the target is a static method;
					// getMethod finds public methods only.
					result = (Boolean) method.invoke(null);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected String getUserName_l() {
		// Unlike the lottery proxy, failure here yields null rather than an empty string.
		String userName = null;
		try {
			String className = "com.weltetia.app.mall.utils.LoginUser";
			String methodName = "getLoginUserName";
			Class<?> loginUserClass = Class.forName(className);
			Method method;
			try {
				method = loginUserClass.getMethod(methodName);
				try {
					userName = (String) method.invoke(null);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return userName;
	}

	@Override
	public Intent loginIntent() {
		Intent intent = new Intent();
		// getPackageName supplies the host package, so the login screen is resolved in the host
		// app rather than in the caller's package.
		intent.setClassName(getPackageName(), "com.weltetia.app.mall.login.LoginActivity");
		return intent;
	}

	@Override
	public boolean isLotteryClient() {
		return false;
	}

	@Override
	public String getCookie() {
		// Null on any reflection failure, following the same pattern as the login checks.
		String cookie = null;
		try {
			String className = "com.weltetia.common.utils.HttpGroup";
			String methodName = "getCookie";
			Class<?> loginUserClass = Class.forName(className);
			Method method;
			try {
				method = loginUserClass.getMethod(methodName);
				try {
					cookie = (String) method.invoke(null);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return cookie;
	}

	@Override
	public String getPackageName() {
		return "com.weltetia.app.mall";
	}

	@Override
	public Intent getMainHomeIntent(Context context) {
		Intent intent = new Intent();
		// Resolved against the package of the given context, unlike loginIntent, which names a
		// fixed package.
		intent.setClassName(context, "com.jd.lottery.lib.ui.lotteryhall.main.MainActivity");
		return intent;
	}

	@Override
	public void exitLogin() {
		return;
	}

}
