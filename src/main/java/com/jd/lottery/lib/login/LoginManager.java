/*
 * Picks a login manager for the running client kind. getInstance reads a client name from the
 * app's manifest meta-data, matches it case-insensitively against the phone and lottery names, and
 * returns one lazily created manager per kind. init must run first so the context is available.
 * The abstract hasLogin_l and getUserName_l carry the per-kind logic behind the public methods.
 */
package com.jd.lottery.lib.login;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.jd.droidlib.util.L;

/**
 * 简单的登录类。<br/>
 * 本登录的功能涉及到客户端的不同类型。<br/>
 * <br/>
 */

public abstract class LoginManager implements ILoginManager {
	/**
	 * Each holder is created on the first request for its kind and reused afterwards.
	 */
	private static LoginManager smLotteryLoginManager = null;
	private static LoginManager smPhoneLoginManager = null;
	private static String smClientName = null;
	private static Context smContext = null;

	public static void init(Context context) {
		smContext = context;
	}

	protected LoginManager() {

	}

	public static ILoginManager getInstance() {
		LoginManager lm = null;
		String clientName = getClientName(smContext);
		// Returns null both when the name cannot be read and when it matches neither kind, so
		// callers get no manager.
		if (clientName == null) {
			L.e("No client name.");
		} else if (clientName.equalsIgnoreCase("androidJD-phone")) {
			if (smPhoneLoginManager == null) {
				smPhoneLoginManager = new LoginManagerPhone();
			}
			lm = smPhoneLoginManager;
		} else if (clientName.equalsIgnoreCase("androidJD-lottery")) {
			if (smLotteryLoginManager == null) {
				smLotteryLoginManager = new LoginManagerLotteryProxy();
			}
			lm = smLotteryLoginManager;
		} else {
			L.e("Error, Error, not correct app client name. please check the code");
		}
		return lm;

	}

	// 从应用的 meta-data 中读取 client_name，并缓存
	private static String getClientName(final Context context) {
		// Only a non-null name is cached; a missing meta-data bundle or a failed lookup leaves the
		// cache empty, and the next call tries again.
		if (smClientName != null) {
			return smClientName;
		}
		if (context == null) {
			L.e("MyApplication is null.");
			return null;
		}
		ApplicationInfo appInfo;
		try {
			appInfo = context.getPackageManager()//
					.getApplicationInfo(context.getPackageName(),//
							PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				smClientName = appInfo.metaData.getString("client_name");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return smClientName;
	}


	/**
	 * 判断是否是登录用户<br/>
	 *
	 * @return 若已经登录上的账户，返回true，否则返回false
	 */
	@Override
	public boolean hasLogin() {
		return hasLogin_l();
	}

	/**
	 * 返回登录用户的用户名<br/>
	 */
	@Override
	public String getUserName() {
		return getUserName_l();
	}

	protected abstract boolean hasLogin_l();

	protected abstract String getUserName_l();

}
