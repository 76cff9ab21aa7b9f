/*
 * Single method JavaScript may call to route a request to native code.
 */
package com.weltetia.common.hybrid.api;

import android.webkit.JavascriptInterface;

public interface IExposedJsAPI {
	@JavascriptInterface
	void invokeNativeMethod(String service, String action, String callbackId);
}
