/*
 * Starts an activity described by the first JSON object of the call. The "activity" key names the
 * class, and every other key becomes a string extra. After launching, it returns the original
 * argument array as an OK result. The intent is a field, so extras put on it by earlier calls to
 * the same instance remain on later launches.
 */
package com.weltetia.common.hybrid.plugin;

import android.content.Intent;

import com.weltetia.common.hybrid.api.Plugin;
import com.weltetia.common.hybrid.api.PluginResult;
import com.weltetia.corelib.utils.Log;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动Activity的插件类
 * 
 */

public class ActivityPlugin extends Plugin {

	static String TAG = "ActivityPlugin";
	private String className;
	private Intent intent = new Intent();

	@Override
	public void invoke(String action, JSONArray jsonArray, String callbackId,
			boolean keepCallback) {
		Log.i(TAG, "the callbackId is " + callbackId);
		Log.i(TAG, "invoke startactivity start");

		try {
			// Throws if the array is empty or its first element is not an object. The outer catch
			// then only logs, and no callback is sent.
			JSONObject jsonObject = (JSONObject) jsonArray.get(0);
			Iterator<String> iterator = jsonObject.keys();
			while (iterator.hasNext()) {
				try {
					String key = iterator.next();
					Object object = jsonObject.get(key);
					Log.d(TAG, "key: " + key + " value: " + object.toString());
					if (key.equals("activity")) {
						className = object.toString();
						// setClassName(Context, String) takes the package from the wrapper's
						// context, so the class must live in that package.
						intent.setClassName(
								this.getHybridWrapper().hybridContext,
								className);
					} else {
						// Every value, including numbers and booleans, is passed as its toString
						// form.
						intent.putExtra(key, object.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			this.getHybridWrapper().hybridContext.startActivity(intent);
			PluginResult pluginResult = new PluginResult(
					PluginResult.Status.OK, jsonArray);
			this.getHybridWrapper()
					.callbackFromNative(callbackId, pluginResult);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
