package com.jd.lottery.lib.tools.utils;

import android.content.Context;

/** The lottery's own settings, kept in the "lottery" preferences file. */
public class PreferenceUtil {
	private static final String FILE = "lottery";

	private PreferenceUtil() {
	}

	public static int getInt(Context context, String key, int defaultValue) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getInt(key, defaultValue);
	}
}
