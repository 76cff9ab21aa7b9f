/*
 * Builds CrashInfo records for native crash reports, tagged with bisType native, msgType 2 and a
 * submit flag, carrying the report text as the stack along with the given line and process name.
 */
package com.weltetia.lib.crash;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;

public class NativeCrashInfoFactory {

    /**
     * As below, with the signal line of the native report as the crash type.
     */
    public static CrashInfo createNativeCrashInfo(String time, String processName, String signal, String tmfLine, String anrCrashMessage) {
        // Delegates to the four-argument form, then sets crashType, which that form leaves
        // untouched.
        CrashInfo crashInfo = createNativeCrashInfo(time, processName, tmfLine, anrCrashMessage);
        crashInfo.crashType = signal;
        return crashInfo;
    }


    public static CrashInfo createNativeCrashInfo(String time, String processName, String tmfLine, String anrCrashMessage) {
        CrashInfo crashInfo = new CrashInfo();
        crashInfo.bisType = "native";
        crashInfo.msgType = "2";
        crashInfo.feedback.put("submit", "1");
        crashInfo.crashStack = anrCrashMessage;
        crashInfo.anrCrashLine = tmfLine;
        crashInfo.anrProcessName = processName;
        // An empty or null time keeps whatever crashTime the new CrashInfo already holds.
        if (!TextUtils.isEmpty(time)) {
            crashInfo.crashTime = time;
        }
        if (Log.D){
            Log.d("traces", "info.anrCrashLine is "+crashInfo.anrCrashLine);
        }
        return crashInfo;
    }
}
