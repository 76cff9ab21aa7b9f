/*
 * Runs the log system's background work on the looper it is given, choosing the action by message
 * code. One code uploads cached files. Both timeout codes warm up device info, rotate the log file
 * against the strategy's maximum file count while holding the cache's monitor, and then upload.
 * The retry code calls setServiceParam.
 */
package com.weltetia.jdlogsys;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weltetia.jdlogsys.device.DeviceInfo;

final class LogMessageHandler extends Handler {

    final JDLogSysImpl logSystem;

    LogMessageHandler(JDLogSysImpl logSystem, Looper looper) {
        super(looper);
        this.logSystem = logSystem;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case JDLogSysImpl.TYPE_CHECK_LATER_UPLOAD:
                logSystem.uploadCachedFiles();
                break;
            case JDLogSysImpl.TYPE_CHECK_TIME_OUT:
                DeviceInfo.warmUp();
                // Rotation and upload are skipped while the cache or the static strategy model is
                // unset.
                if (logSystem.logCache != null && JDLogSysImpl.strategyModel != null) {
                    // Holds the manager's monitor so the rotation does not overlap other code
                    // locked on it. It passes false, while the first rotation passes true.
                    synchronized (logSystem.logCache) {
                        logSystem.logCache.rotateFile(JDLogSysImpl.strategyModel.getMaxFileCount(), false);
                    }
                    // Upload runs after the synchronized block ends, so the cache monitor is not
                    // held during it.
                    logSystem.uploadCachedFiles();
                }
                break;
            // Runs the same steps as the timeout case above.
            case JDLogSysImpl.TYPE_CHECK_TIME_OUT_FIRST:
                DeviceInfo.warmUp();
                if (logSystem.logCache != null && JDLogSysImpl.strategyModel != null) {
                    synchronized (logSystem.logCache) {
                        logSystem.logCache.rotateFile(JDLogSysImpl.strategyModel.getMaxFileCount(), false);
                    }
                    logSystem.uploadCachedFiles();
                }
                break;
            case JDLogSysImpl.TYPE_CHECK_RETRY:
                logSystem.setServiceParam();
                break;
        }
    }
}
