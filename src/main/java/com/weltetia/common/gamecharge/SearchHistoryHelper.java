package com.weltetia.common.gamecharge;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.weltetia.jdsdk.JdSdk;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The accounts and field values that the user charged before, per key ("qq_account", a form
 * field's name), newest first, kept on the device.
 */
final class SearchHistoryHelper {
	private static final int MAX = 10;

	private static SharedPreferences prefs() {
		return JdSdk.getInstance().getApplicationContext().getSharedPreferences("game_charge_history", Context.MODE_PRIVATE);
	}

	static ArrayList getHistory(String key) {
		String saved = prefs().getString(key, "");
		return TextUtils.isEmpty(saved) ? new ArrayList() : new ArrayList(Arrays.asList(saved.split("\n")));
	}

	static void addHistory(String key, String value) {
		if (TextUtils.isEmpty(value)) {
			return;
		}
		ArrayList list = getHistory(key);
		list.remove(value);
		list.add(0, value);
		while (list.size() > MAX) {
			list.remove(list.size() - 1);
		}
		prefs().edit().putString(key, TextUtils.join("\n", list)).apply();
	}
}
