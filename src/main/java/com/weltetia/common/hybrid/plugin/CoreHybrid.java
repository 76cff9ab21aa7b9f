/*
 * Acts only on the "webFinished" action, posting the message "webload" with "finish" through the
 * wrapper. Other actions are ignored, and no callback is sent in either case.
 */
package com.weltetia.common.hybrid.plugin;

import com.weltetia.common.hybrid.api.Plugin;
import com.weltetia.corelib.utils.Log;

import org.json.JSONArray;

/**
 * 核心交互插件，处理页面加载完成的通知。
 * 
 */

public class CoreHybrid extends Plugin {
	static String TAG = "CoreHybrid";

	@Override
	public void invoke(String action, JSONArray jsonArray, String callbackId, boolean keepCallback) {
		try {
			Log.i(TAG, "the callbackId is " + callbackId);

			// A null action throws here. The catch logs it, and nothing is posted.
			if (action.equals("webFinished")) {
				Log.i(TAG, "invoke webViewLoadFinish start");
				Log.d(TAG, "The web view page is loaded");
				this.getHybridWrapper().postMessage("webload", "finish");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
