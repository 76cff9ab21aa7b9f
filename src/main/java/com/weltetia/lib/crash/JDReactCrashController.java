/*
 * Builds a crash report from an optional throwable and extra key-value pairs, stamps fixed
 * business and message types, and sends it through the shared request center, printing any send
 * exception instead of rethrowing.
 */
package com.weltetia.lib.crash;

import com.weltetia.jdsdk.utils.ThrowableUtils;

import java.util.Map;

public class JDReactCrashController {

    /**
     *
     * @param t: crash stack, if null, an empty stack is reported.
     * @param feedback: some custom info.
     */
    public static void post(Throwable t, Map<String, String> feedback) {

        CrashInfo crashInfo = new CrashInfo();
        crashInfo.crashStack = t == null ? "" : ThrowableUtils.getStackTraceString(t);
        crashInfo.bisType = "jdreact";
        crashInfo.msgType = "2";
        // A null or empty map adds no feedback entries.
        if (feedback != null && feedback.size() > 0) {
            for (Map.Entry<String, String> entry : feedback.entrySet()) {
                crashInfo.feedback.put(entry.getKey(), entry.getValue());
            }
        }

        if (crashInfo != null) {
            try {
                // Reuses the request center's shared callback.
                RequestCenter.instance.send(new CrashInfoRequest(crashInfo), RequestCenter.instance.callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
