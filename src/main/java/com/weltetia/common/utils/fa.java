package com.weltetia.common.utils;

import android.app.Activity;

import com.weltetia.corelib.utils.Log;

/**
 * The analytics SDK's page-resume hook (a(activity) when a library screen comes to the front).
 * Analytics services can't be had: a plain stand-in that notes the page in the debug log.
 */
public class fa {
	private static final String TAG = "fa";

	private fa() {
	}

	public static void a(Activity activity) {
		if (Log.D) {
			Log.d(TAG, "page resumed: " + activity.getClass().getName());
		}
	}
}
