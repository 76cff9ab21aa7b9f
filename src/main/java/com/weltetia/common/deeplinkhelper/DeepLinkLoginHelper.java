/*
 * Routes login requests: a user who is already logged in gets the listener's success callback at
 * once, otherwise the login page opens by deep link and the listener with its argument is queued
 * in a shared pending-callback singleton.
 */
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.deeplink.DeepLink;
import com.weltetia.sdk.deeplink.DeepLinkUri;
import com.weltetia.common.login.ILogin;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.PendingLoginCallbacks;

public class DeepLinkLoginHelper {
	// 直接登录
	public static void startLoginActivity(Context context, Bundle bundle){
		// Uses a null listener and an empty argument, so a logged-in user gets nothing back from
		// this overload.
		startLoginActivity(context, bundle, null, "");
	}
	
	/**
	 * 登录入口
	 */
	public static void startLoginActivity(Context context, Bundle bundle, ILogin listener, String arg) {
		if(LoginUserBase.hasLogin()){
			if (listener != null) {
				listener.onSuccess(arg);
			}
		}
		else{
			DeepLinkUri.Builder builder = new DeepLinkUri.Builder().scheme("jingdong").host("loginin");
			DeepLink.startActivityDirect(context, builder.toString(), bundle);
			// Enqueued after the page is started; the listener is not called here.
			PendingLoginCallbacks.getInstance().enqueue(listener, arg);
		}
	}

	// 扫码登录
	public static void startScanLoginActivity(Context context, Bundle bundle){
		DeepLinkUri.Builder builder = new DeepLinkUri.Builder().scheme("jingdong").host("scancodeloginactivity");
		DeepLink.startActivityDirect(context, builder.toString(), bundle);
	}
}
