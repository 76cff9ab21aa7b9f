/*
 * Opens the private "crash_sp" preferences of the SDK application on first use and returns that
 * shared instance, or a new editor on it.
 */
package com.weltetia.lib.crash;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.jdsdk.JdSdk;

public class CrashPreferences {
	private static SharedPreferences sPreferences;

	/**
	 * Being synchronized means concurrent first calls open the preferences only once.
	 */
	public static synchronized SharedPreferences getPreferences() {
		if (sPreferences == null) {
			sPreferences = JdSdk.getInstance().getApplication().getSharedPreferences("crash_sp", Context.MODE_PRIVATE);
		}
		return sPreferences;
	}

	public static SharedPreferences.Editor getEditor() {
		return getPreferences().edit();
	}
}
