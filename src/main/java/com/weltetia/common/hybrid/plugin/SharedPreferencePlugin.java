/*
 * Declares a plugin whose invoke ignores every action and sends no callback.
 */
package com.weltetia.common.hybrid.plugin;

import com.weltetia.common.hybrid.api.Plugin;

import org.json.JSONArray;

public class SharedPreferencePlugin extends Plugin {

	@Override
	public void invoke(String action, JSONArray args, String callbackId, boolean isERR) {
	}
}
