/*
 * Entry point whose only setup step is passing the log switch to Log.enableLog.
 */
package com.weltetia.corelib;

import com.weltetia.corelib.utils.Log;

/**
 * corelib sdk 接入入口
 */
public class CoreLibGateWay {
    /**
     * Log.enableLog honours only its first call, so later init calls do not change logging.
     */
    public static void init(boolean enableLog) {
        initLog(enableLog);
    }

    private static void initLog(boolean enableLog) {
        Log.enableLog(enableLog);
    }

}
