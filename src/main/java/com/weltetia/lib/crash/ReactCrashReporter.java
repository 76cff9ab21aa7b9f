/*
 * Builds a CrashInfo marked "jdreact" with msgType "2" from a throwable and a string map. It
 * copies the map into the feedback map and submits the upload to TaskRunner's background executor.
 * Any exception from the submit call is printed, not thrown.
 */
package com.weltetia.lib.crash;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.weltetia.jdsdk.utils.ThrowableUtils;

import tasks.TaskRunner;

public class ReactCrashReporter {
    public static void reportError(Throwable stack, Map<String, String> params) {
        CrashInfo crashInfo = new CrashInfo();
        // A null throwable gives an empty stack string instead of an exception.
        crashInfo.crashStack = stack == null ? "" : ThrowableUtils.getStackTraceString(stack);
        crashInfo.bisType = "jdreact";
        crashInfo.msgType = "2";
        if (params != null && params.size() > 0) {
            Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            Map.Entry<String, String> entry;
            // put replaces any feedback value that is already stored under the same key.
            while (it.hasNext()) {
                entry = it.next();
                ((LinkedHashMap<String, String>) crashInfo.feedback).put(entry.getKey(), entry.getValue());
            }
        }

        if (crashInfo != null) {
		    try {
		    		TaskRunner.submit(new UploadCallable(crashInfo), TaskRunner.BACKGROUND_EXECUTOR);
		    } catch (Exception e) {
		    		e.printStackTrace();
		    }
        }
    }
}
