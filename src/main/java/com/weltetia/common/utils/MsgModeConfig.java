/*
 * Reads the msgMode configuration flag on first use, defaulting to false, and returns the cached
 * value on later calls.
 */
package com.weltetia.common.utils;

import com.weltetia.jdsdk.config.Configuration;

public final class MsgModeConfig
{
  private static Boolean msgModeCache;

  public static boolean isMsgMode()
  {
    if (msgModeCache == null)
      msgModeCache = Configuration.getBooleanProperty("msgMode", Boolean.valueOf(false));
    return msgModeCache.booleanValue();
  }
}
