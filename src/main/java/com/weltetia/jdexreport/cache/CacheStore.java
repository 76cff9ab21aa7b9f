/*
 * Keeps string key/value pairs in memory and persists them as one joined string, either in a named
 * file or under a preferences name, depending on the storage mode check made at each read and
 * write. The constructor loads the stored string once; each accepted putValue rewrites the whole
 * string, while getValue reads only the in-memory map.
 */
package com.weltetia.jdexreport.cache;

import android.content.Context;

import com.weltetia.jdexreport.common.utils.ParseUtils;
import com.weltetia.jdexreport.common.utils.StorageAccessor;
import com.weltetia.jdexreport.common.utils.StorageModeChecker;

import java.util.HashMap;
import java.util.Map;

public class CacheStore {
	private Context context;
	private String name = "";
	private String prefsName = "";
	private Map<String, String> values;

	public CacheStore(Context context, String name, String prefsName) {
		// Prefers the application context, falling back to the given context when that is null.
		this.context = context.getApplicationContext();
		if (null == this.context) {
			this.context = context;
		}
		this.name = name;
		this.prefsName = prefsName;

		values = new HashMap<String, String>();

		// 从文件/SharePreferences中读出
		String entryStr = "";
		if (this.context != null) {
			if (StorageModeChecker.isFileMode(this.context)) {
				entryStr = StorageAccessor.readFile(this.context, this.name);
			} else {
				entryStr = StorageAccessor.readPrefs(this.context, this.prefsName);
			}
		}
		values = parseEntries(entryStr);
	}

	private synchronized void save() {
		if (this.context != null) {
			String entriesJoinToString = joinEntries(values);
			if (StorageModeChecker.isFileMode(this.context)) {
				StorageAccessor.writeFile(this.context, name, entriesJoinToString);
			} else {
				StorageAccessor.writePrefs(this.context, prefsName, entriesJoinToString);
			}
		}
	}

	/**
	 * Splits on the entry separator, then at the first key/value separator; pieces lacking that
	 * separator are dropped, keys and values are trimmed, and a later duplicate key overwrites an
	 * earlier one.
	 */
	private static Map<String, String> parseEntries(String entriesString) {
		Map<String, String> entries = new HashMap<String, String>();
		String[] entryStrArray = entriesString.split(ParseUtils.ENTRY_SEPARATOR);

		for (String strEntry : entryStrArray) {
			int separatorIndex = strEntry.indexOf(ParseUtils.KEY_VALUE_SEPARATOR);
			if (separatorIndex != -1) {
				String key = strEntry.substring(0, separatorIndex).trim();
				String value = strEntry.substring(separatorIndex + ParseUtils.KEY_VALUE_SEPARATOR.length()).trim();
				entries.put(key, value);
			}
		}
		return entries;
	}

	/**
	 * Appends key, separator, value and entry separator for each pair, then cuts from the last
	 * entry separator so the output has no trailing separator; pair order follows HashMap
	 * iteration.
	 */
	private static synchronized String joinEntries(Map<String, String> entries) {
		String result = "";

		for (Map.Entry<String, String> entry : entries.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();

			StringBuilder sb = new StringBuilder();
			sb.append(key).append(ParseUtils.KEY_VALUE_SEPARATOR).append(value).append(ParseUtils.ENTRY_SEPARATOR);
			result += sb.toString();
		}
		result = result.substring(0, result.lastIndexOf(ParseUtils.ENTRY_SEPARATOR));
		return result;
	}

	public final String getValue(String key) {
		if (key == null || "".equals(key)) {
			return "";
		}
		return values.containsKey(key) ? values.get(key) : "";
	}

	/**
	 * Null or empty keys and values are ignored without saving; an accepted pair is stored and the
	 * entire map is written out immediately.
	 */
	public final synchronized void putValue(String key, String value) {
		if (key == null || "".equals(key) || value == null || "".equals(value)) {
			return;
		}

		values.put(key, value);
		save();
	}
}
