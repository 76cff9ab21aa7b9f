/*
 * Accepts any call and does nothing. The body is empty and no result is returned to the page.
 */
package com.weltetia.common.hybrid.plugin;

import com.weltetia.common.hybrid.api.Plugin;

import org.json.JSONArray;

/**
 * 拍照插件
 * 
 */

public class CameraPlugin extends Plugin {

	@Override
	public void invoke(String action, JSONArray jsonArray, String callbackId,
			boolean keepCallback) {

	}

}
