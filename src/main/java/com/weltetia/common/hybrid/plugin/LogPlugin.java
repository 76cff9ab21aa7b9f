/*
 * Writes the argument array from JavaScript to the debug log under TAG, ignores the action, and
 * returns no result.
 */
package com.weltetia.common.hybrid.plugin;

import com.weltetia.common.hybrid.api.Plugin;
import com.weltetia.corelib.utils.Log;

import org.json.JSONArray;

public class LogPlugin extends Plugin {
	static String TAG = "DialPlugin";

	@Override
	public void invoke(String action, JSONArray args, String callbackId,
			boolean sync) {
		try {
			// If args is null, toString throws, the catch prints the stack trace, and nothing is
			// logged.
			Log.d(TAG, "The javascript log info -->> " + args.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
