package com.weltetia.common.utils;

import android.app.Activity;

import com.weltetia.corelib.utils.Log;

/**
 * The analytics SDK's page-resume hook (onResume(activity) when a library screen comes to the front).
 * Analytics services can't be had: a plain stand-in that notes the page in the debug log.
 */
public class PageResumeStat {
	private static final String TAG = "PageResumeStat";

	private PageResumeStat() {
	}

	public static void onResume(Activity activity) {
		if (Log.D) {
			Log.d(TAG, "page resumed: " + activity.getClass().getName());
		}
	}
}
