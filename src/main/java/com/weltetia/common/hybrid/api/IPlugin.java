/*
 * Contract for a native plugin: setters for per-call state, two invoke forms, and lifecycle and
 * activity-result hooks matching an Android activity's.
 */
package com.weltetia.common.hybrid.api;

import android.content.Intent;

import com.weltetia.common.hybrid.CallbackContext;
import com.weltetia.common.hybrid.HybridWebViewWrapper;

import org.json.JSONArray;

public interface IPlugin {
	void setAction(String action);

	void invoke(String action, JSONArray args, CallbackContext callbackContext,
			boolean async);

	String getJsonParams();

	/**
	 * Plugin leaves this form abstract, so each concrete plugin must implement it.
	 */
	void invoke(String action, JSONArray args, String callbackId, boolean async);

	void setJsonParams(String jsonParams);

	void setHybridWrapper(HybridWebViewWrapper hybridWrapper);

	void setAsync(boolean isasync);

	boolean getAsync();

	public String getCallbackId();

	void setCallbackId(String callbackId);

	/**
	 * PluginEntry calls this form after it has set the async flag, action, params and callback id.
	 */
	void onLoadInitPlugin(HybridWebViewWrapper hybridWrapper, String jsonParams);

	void onLoadInitPlugin(HybridWebViewWrapper hybridWrapper);

	void onResume();

	void onPause();

	void onDestroy();

	/**
	 * The base Plugin returns null here.
	 */
	Object onMessage(String id, Object data);

	void onNewIntent(Intent intent);

	void onActivityResult(int requestCode, int resultCode, Intent intent);
}
