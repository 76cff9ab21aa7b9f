/*
 * Builds an intent from the first JSON object in the same way as ActivityPlugin, then launches it
 * for a result through the wrapper's activity interface. The reply is sent later from
 * onActivityResult. That method turns the returned intent's extras into a JSON object and sends
 * its string form as an OK result under callbackId. Any exception is logged and ends the call with
 * no callback.
 */
package com.weltetia.common.hybrid.plugin;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.hybrid.api.Plugin;
import com.weltetia.common.hybrid.api.PluginResult;
import com.weltetia.corelib.utils.Log;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动Activity，并获取结果的插件类
 * 
 */

public class ActivityResultPlugin extends Plugin {
	private static String TAG = "ActivityResultPlugin";
	/**
	 * Request code passed to startActivityForResult. onActivityResult does not compare it.
	 */
	private static final int ACTIVITY_RESULTCODE = 5173;

	private String className;
	private Intent intent = new Intent();

	@Override
	public void invoke(String action, JSONArray jsonArray, String callbackId,
			boolean keepCallback) {
		Log.i(TAG, "the callbackId is " + callbackId);
		Log.i(TAG, "invoke startactivity start");
		try {

			JSONObject jsonObject = (JSONObject) jsonArray.get(0);
			Iterator<String> iterator = jsonObject.keys();
			while (iterator.hasNext()) {
				try {
					String key = iterator.next();
					Object object = jsonObject.get(key);
					Log.d(TAG, "key: " + key + " value: " + object.toString());
					if (key.equals("activity")) {
						className = object.toString();
						intent.setClassName(
								this.getHybridWrapper().hybridContext,
								className);
					} else {
						intent.putExtra(key, object.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Nothing is sent to the page here. The result goes out from onActivityResult.
			this.getHybridWrapper().hybridActivityInterface
					.startActivityForResult(this, intent, ACTIVITY_RESULTCODE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		try {
			// requestCode and resultCode are ignored. A cancelled activity still yields an OK
			// result, carrying "{}" when no extras came back.
			JSONObject jsonObject = getJsonObjectFromIntent(intent);
			Log.d(TAG, "Activity result string: " + jsonObject.toString());
			PluginResult pluginResult = new PluginResult(PluginResult.Status.OK,
					jsonObject.toString());
			this.getHybridWrapper().callbackFromNative(callbackId,
					pluginResult);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private JSONObject getJsonObjectFromIntent(Intent intent) {
		JSONObject jsonObject = new JSONObject();
		// A null intent or an intent without extras gives an empty object.
		Bundle bundle = intent == null ? null : intent.getExtras();
		if (bundle == null) {
			return jsonObject;
		}
		for (String key : bundle.keySet()) {
			Object object = bundle.get(key);
			Log.d(TAG, "key:" + key + " value:" + object);
			try {
				// JSONObject.put throws for non-finite numbers. The method then returns null,
				// toString in onActivityResult throws, and no callback is sent.
				jsonObject.put(key, object);
			} catch (JSONException e) {
				e.printStackTrace();
				jsonObject = null;
				break;
			}
		}
		return jsonObject;
	}

}
