/*
 * Central logging switch and writer: init loads the native library and turns logging on,
 * setEnabled then fixes the on/off state once, and every log method checks the shared enabled flag
 * before writing to logcat. Besides writing to logcat, each level method forwards the same tag,
 * message, priority and throwable to an optional Log.LogTail, even while logcat output is off, and
 * passes the enabled flag so the tail can decide for itself. The level flags of the Log utility
 * class are kept in step through applyLogUtilsFlags. Call order matters: init resets the tail and
 * the one-shot configured guard, so setLogTail and setEnabled must come after it.
 */
package com.weltetia.corelib.log;

import android.content.Context;
import android.text.TextUtils;

import com.nativelib.loader.SoLoader;
import com.weltetia.corelib.utils.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogImpl {
    private static final String lineSeparator = System.getProperty("line.separator");;
    private static final String tag = LogImpl.class.getSimpleName();

    /**
     * True only when the native library loaded in init; without it setEnabled forces logging off
     * and the native call is never made.
     */
    private static boolean nativeLoaded;
    private static boolean enabled;
    /**
     * One-shot guard: set by the first setEnabled call after init, so later calls are ignored
     * until init runs again.
     */
    private static boolean configured;

    public static void init(Context context) {
        try {
            SoLoader.loadLibrary(context, "jdlog");
            nativeLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            nativeLoaded = false;
            e.printStackTrace();
        }
        // Logging starts on whether or not the native load succeeded; only a later setEnabled
        // applies the native check.
        enabled = true;
        configured = false;
        applyLogUtilsFlags(enabled);
        // Clearing the tail here means any tail set before init is dropped.
        logTail = null;
    }

    private static Log.LogTail logTail;
    public static void setLogTail(Log.LogTail logEvoker) {
        logTail = logEvoker;
    }

    /**
     * Changes only the Log utility flags, and only while this class is disabled; enabled itself
     * stays false, so this class's own logcat output stays off.
     */
    public static void setEnabledIfOff(boolean out) {
        if (!enabled) {
            applyLogUtilsFlags(out);
        }
    }

    /**
     * 运行时可用的log输出控制接口
     */
    public static void setEnabled(boolean out) {
        if (configured) {
            return;
        }
        configured = true;
        enabled = out;
        // Example: setEnabled(true) after a failed native load still leaves enabled false, and the
        // Log flags are set to false.
        if (!nativeLoaded) {
            enabled = false;
        }
        applyLogUtilsFlags(enabled);
        // The native call runs only on the disable path, and only when the library that provides
        // it was loaded.
        if (!enabled && nativeLoaded) {
            disableAndroidLog();
        }
    }

    private static void applyLogUtilsFlags(boolean out) {
        Log.V = out;
        Log.D = out;
        Log.I = out;
        Log.W = out;
        Log.E = out;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    private static native int disableAndroidLog();

    /**
     * Any object is logged through its toString(); null falls through to printJson's empty case.
     */
    public static void logJson(String tag, Object json) {
        if (enabled) {
            printJson(tag, json == null ? null : json.toString());
        }
    }

    private static void printJson(String tag, String msg) {
        // Empty or null text logs a single placeholder line with no borders.
        if (TextUtils.isEmpty(msg)) {
            android.util.Log.d(tag, "message : ");
            return;
        }
        String message = null;

        // Text starting with neither a brace nor a bracket, or text that fails to parse, leaves
        // message null, so only the placeholder is logged between the borders.
        try {
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(4);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(4);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Top border line with the tag embedded in it.
        android.util.Log.d(tag, "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"
                + tag + "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        // logcat truncates long entries, so split the formatted JSON into chunks below 4000 chars
        if (message != null && message.length() > 4000) {
            String[] lines = message.split(lineSeparator);
            StringBuilder jsonContent = new StringBuilder();

            for (String line : lines) {
                String lineWithSeparator = line + lineSeparator;
                // Each line keeps its separator; when adding it would reach 4000 chars, the buffer
                // is flushed and the line starts a new chunk. Example: lines of 1500 chars plus a
                // one-char separator give 1501, then 3002, then 3002 + 1501 = 4503, so the first
                // two go out as one entry and the third starts the next.
                if (jsonContent.length() + lineWithSeparator.length() >= 4000) {
                    android.util.Log.d(tag, jsonContent.toString());
                    jsonContent = new StringBuilder();
                    jsonContent.append(line).append(lineSeparator);
                } else {
                    jsonContent.append(lineWithSeparator);
                }
            }

            // Flush the last partial chunk, which the loop never writes itself.
            if (jsonContent.length() > 0) {
                android.util.Log.d(tag, jsonContent.toString());
            }
        } else {
            // Formatted JSON of up to 4000 chars goes out as one entry.
            android.util.Log.d(tag, message != null ? message : "message : ");
        }
        android.util.Log.d(tag, "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
    }

    /**
     * Uses the class's simple name as the tag; writes to logcat at debug level but reports ASSERT
     * priority to the tail.
     */
    public static void logAssert(String message) {
        if (enabled) {
            android.util.Log.d(tag, message != null ? message : "message : ");
        }
        // The tail is called even when logcat output is off, and receives the raw message, which
        // may be null, rather than the placeholder.
        if (logTail != null) {
            logTail.callOutput(tag, message, android.util.Log.ASSERT, enabled);
        }
    }

    public static void logAssert(String tag, String message) {
        if (enabled) {
            android.util.Log.d(tag, message != null ? message : "message : ");
        }
        if (logTail != null) {
            logTail.callOutput(tag, message, android.util.Log.ASSERT, enabled);
        }
    }

    public static void logAssert(String tag, String message, Throwable throwable) {
        if (enabled) {
            android.util.Log.d(tag, message != null ? message : "message : ", throwable);
        }
        if (logTail != null) {
            logTail.callOutput(tag, message, android.util.Log.ASSERT, throwable, enabled);
        }
    }

    /**
     * Same pattern for each level method below: a logcat write guarded by enabled, then forwarding
     * to the tail with the matching priority constant.
     */
    public static void logDebug(String tag, String message) {
        if (enabled) {
            android.util.Log.d(tag, message != null ? message : "message : ");
        }
        if (logTail != null) {
            logTail.callOutput(tag, message, android.util.Log.DEBUG, enabled);
        }
    }

    public static void logDebug(String tag, String message, Throwable throwable) {
        if (enabled) {
            android.util.Log.d(tag, message != null ? message : "message : ", throwable);
        }
        if (logTail != null) {
            logTail.callOutput(tag, message, android.util.Log.DEBUG, throwable, enabled);
        }
    }

    public static void logError(String tag, String message) {
        if (enabled) {
            android.util.Log.e(tag, message != null ? message : "message : ");
        }
        if (logTail != null) {
            logTail.callOutput(tag, message, android.util.Log.ERROR, enabled);
        }
    }

    public static void logError(String tag, String message, Throwable throwable) {
        if (enabled) {
            android.util.Log.e(tag, message != null ? message : "message : ", throwable);
        }
        if (logTail != null) {
            logTail.callOutput(tag, message, android.util.Log.ERROR, throwable, enabled);
        }
    }

    public static void logInfo(String tag, String message) {
        if (enabled) {
            android.util.Log.i(tag, message != null ? message : "message : ");
        }
        if (logTail != null) {
            logTail.callOutput(tag, message, android.util.Log.INFO, enabled);
        }
    }

    public static void logInfo(String tag, String message, Throwable throwable) {
        if (enabled) {
            android.util.Log.i(tag, message != null ? message : "message : ", throwable);
        }
        if (logTail != null) {
            logTail.callOutput(tag, message, android.util.Log.INFO, throwable, enabled);
        }
    }

    public static void logVerbose(String tag, String message) {
        if (enabled) {
            android.util.Log.v(tag, message != null ? message : "message : ");
        }
        if (logTail != null) {
            logTail.callOutput(tag, message, android.util.Log.VERBOSE, enabled);
        }
    }

    public static void logVerbose(String tag, String message, Throwable throwable) {
        if (enabled) {
            android.util.Log.v(tag, message != null ? message : "message : ", throwable);
        }
        if (logTail != null) {
            logTail.callOutput(tag, message, android.util.Log.VERBOSE, throwable, enabled);
        }
    }

    public static void logWarn(String tag, String message) {
        if (enabled) {
            android.util.Log.w(tag, message != null ? message : "message : ");
        }
        if (logTail != null) {
            logTail.callOutput(tag, message, android.util.Log.WARN, enabled);
        }
    }

    public static void logWarn(String tag, String message, Throwable throwable) {
        if (enabled) {
            android.util.Log.w(tag, message != null ? message : "message : ", throwable);
        }
        if (logTail != null) {
            logTail.callOutput(tag, message, android.util.Log.WARN, throwable, enabled);
        }
    }

    /**
     * No message text: logcat gets only the throwable, and the tail gets a null message.
     */
    public static void logWarn(String tag, Throwable throwable) {
        if (enabled) {
            android.util.Log.w(tag, throwable);
        }
        if (logTail != null) {
            logTail.callOutput(tag, null, android.util.Log.WARN, throwable, enabled);
        }
    }

    /**
     * Logs the number under the class's own tag at debug level, and forwards it as text with
     * ASSERT priority.
     */
    public static void logInt(int msg) {
        if (enabled){
            android.util.Log.d(tag, "message : "+msg);
        }
        if (logTail != null) {
            logTail.callOutput(tag, String.valueOf(msg), android.util.Log.ASSERT, enabled);
        }
    }

}
