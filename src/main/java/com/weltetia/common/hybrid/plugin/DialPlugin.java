/*
 * Handles the "dial" action by calling the number in the first argument, guarded by the CALL_PHONE
 * permission through PermissionHelper. handleCall runs at once when hasPermission returns true,
 * and otherwise from onGranted. Denial, cancel, ignore and open-settings are empty, so the page
 * then receives nothing. Any other action is answered with INVALID_ACTION. startActivity launches
 * an activity by class name and is not called from this file.
 */
package com.weltetia.common.hybrid.plugin;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.hybrid.api.Plugin;
import com.weltetia.common.hybrid.api.PluginResult;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.corelib.utils.Log;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 拨打电话的插件
 */

public class DialPlugin extends Plugin {
	static String TAG = "DialPlugin";

	@Override
	public void invoke(String action, JSONArray jsonArray,
			final String callbackId, boolean keepCallback) {
		Log.i(TAG, "the callbackId is " + callbackId);
		if (action.equals("dial")) {
			Log.i(TAG, "invoke init start");

			if (PermissionHelper.hasPermission((MyActivity) getHybridWrapper().hybridContext,
					PermissionHelper.generateBundle("comment", TAG, "invoke"),
					Manifest.permission.CALL_PHONE, new PermissionHelper.PermissionResultCallBack() {
						@Override
						public void onOpenSetting() {
						}

						@Override
						public void onIgnored() {
						}

						@Override
						public void onGranted() {
							// Runs when permission is granted later, carrying the same argument
							// array.
							handleCall(jsonArray);
						}

						@Override
						public void onDenied() {
						}

						@Override
						public void onCanceled() {
						}
					})) {
				handleCall(jsonArray);
			}
		} else {
			PluginResult pluginResult = new PluginResult(
					PluginResult.Status.INVALID_ACTION, jsonArray);
			this.getHybridWrapper()
					.callbackFromNative(callbackId, pluginResult);
		}
	}

	/**
	 * Uses ACTION_CALL, which dials directly instead of opening the dialer. Success returns the
	 * argument array as an OK result.
	 */
	final void handleCall(final JSONArray jsonArray) {
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			// The first element is used whatever its type. For example, 10086 gives "tel:10086".
			// An empty array throws JSONException, which is answered with JSON_EXCEPTION.
			intent.setData(Uri.parse("tel:" + jsonArray.get(0)));
			// Only JSONException is caught. Any other failure from startActivity passes to the
			// caller.
			this.getHybridWrapper().hybridContext.startActivity(intent);

			PluginResult pluginResult = new PluginResult(
					PluginResult.Status.OK, jsonArray);
			this.getHybridWrapper()
					.callbackFromNative(callbackId, pluginResult);
		} catch (JSONException e) {
			e.printStackTrace();
			this.getHybridWrapper().callbackFromNative(callbackId,new PluginResult(PluginResult.Status.JSON_EXCEPTION));
		}
	}

	/**
	 * Launch an activity for the given class name.
	 * 
	 * @param clsName
	 *            The activity class to launch
	 */
	public void startActivity(String clsName) {
		try {
			// An unknown class name throws ClassNotFoundException, which is logged. No activity
			// starts.
			Intent intent = new Intent().setClass(this.getHybridWrapper().hybridContext, Class.forName(clsName));
			Log.d(TAG, "Starting activity" + clsName);
			this.getHybridWrapper().hybridContext.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			Log.e(TAG, "Error starting activity %s" + clsName);
		}
	}
}
