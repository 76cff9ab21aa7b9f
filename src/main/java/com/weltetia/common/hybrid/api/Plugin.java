/*
 * Base plugin that keeps per-call state in public fields, with plain getters and setters and empty
 * lifecycle hooks so subclasses override only what they need. Subclasses must implement the
 * callback-id form of invoke; the CallbackContext form does nothing here.
 */
package com.weltetia.common.hybrid.api;

import android.content.Intent;

import com.weltetia.common.hybrid.CallbackContext;
import com.weltetia.common.hybrid.HybridWebViewWrapper;

import org.json.JSONArray;

public abstract class Plugin implements IPlugin {

	public String action;
	public HybridWebViewWrapper hybridWrapper;
	public String jsonParams;
	/**
	 * Synchronous by default until setAsync or a PluginEntry factory changes it.
	 */
	public boolean isasync = false;
	public String callbackId;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {

	}

	abstract public void invoke(String action, JSONArray params,
			String callbackId, boolean isasync);

	public HybridWebViewWrapper getHybridWrapper() {
		return hybridWrapper;
	}

	public void setHybridWrapper(HybridWebViewWrapper hybridWrapper) {
		this.hybridWrapper = hybridWrapper;
	}

	public String getJsonParams() {
		return jsonParams;
	}

	public void setJsonParams(String jsonParams) {
		this.jsonParams = jsonParams;
	}

	public boolean getAsync() {

		return isasync;

	}

	public void setAsync(boolean isasync) {
		this.isasync = isasync;

	}

	public String getCallbackId() {

		return callbackId;

	}

	public void setCallbackId(String callbackId) {
		this.callbackId = callbackId;
	}

	@Override
	public void invoke(String action, JSONArray args,
			CallbackContext callbackContext, boolean async) {

	}

	/**
	 * Assigns both fields outright, so a null jsonParams clears any value set earlier through
	 * setJsonParams.
	 */
	public void onLoadInitPlugin(HybridWebViewWrapper hybridWrapper,
			String jsonParams) {
		this.hybridWrapper = hybridWrapper;
		this.jsonParams = jsonParams;

	}

	/**
	 * Sets only the wrapper; jsonParams keeps whatever it held before.
	 */
	public void onLoadInitPlugin(HybridWebViewWrapper hybridWrapper) {
		this.hybridWrapper = hybridWrapper;
	}

	public void onResume() {

	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	/**
	 * The default ignores the message and returns null.
	 */
	public Object onMessage(String id, Object data) {
		return null;
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

	}

}
