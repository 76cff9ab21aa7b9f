/*
 * Entry point for JavaScript on the page: each call logs the service name and passes service,
 * action and callback id unchanged to the wrapper's plugin manager.
 */
package com.weltetia.common.hybrid.api;

import android.webkit.JavascriptInterface;

import com.weltetia.common.hybrid.HybridWebViewWrapper;
import com.weltetia.corelib.utils.Log;

public class ExposedJsApi implements IExposedJsAPI {

	HybridWebViewWrapper ctx;

	public ExposedJsApi(HybridWebViewWrapper ctx) {
		super();
		this.ctx = ctx;
	}

	@JavascriptInterface
	public synchronized void invokeNativeMethod(String service, String action,
			String callbackId) {
		
		Log.d("HybridInvoke", "the action is " + service);
		ctx.getPluginManager().invokeNative(service, action, callbackId);

	}

}
