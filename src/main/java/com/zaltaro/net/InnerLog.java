/*
 * Wraps android.util.Log so messages are written only when SdkConfig.DEBUG is true; logInfoWithTag
 * is the only public entry point.
 */
package com.zaltaro.net;

import android.util.Log;

public final class InnerLog {
  private static final String TAG = "InnerLog";

  private static void logError(String logString) {
    // ENABLED is a constant true, so DEBUG alone decides.
    if (((SdkConfig.ENABLED) && (SdkConfig.DEBUG)) &&
        SdkConfig.DEBUG) Log.e(TAG, logString);
  }

  public static void logInfoWithTag(String tag, String logString)
  {
    if (SdkConfig.DEBUG)
      Log.i(tag, logString);
  }

  private static void logInfo(String logString) {
    if (SdkConfig.DEBUG)
      Log.i(TAG, logString);
  }

  private static void logErrorWithTag(String tag, String logString) {
    if (SdkConfig.DEBUG)
      Log.e(tag, logString);
  }
}
