package com.weltetia.jdlogsys;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weltetia.jdlogsys.common.device.DeviceInfo;

/**
 * Runs on the main looper. Each message either rotates the log file and uploads, uploads only, or
 * retries the service setup.
 */
final class LogMessageHandler extends Handler {

    final JDLogSysImpl logSystem;

    LogMessageHandler(JDLogSysImpl logSystem, Looper looper) {
        super(looper);
        this.logSystem = logSystem;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case JDLogSysImpl.MSG_CHECK_CACHE:
                logSystem.uploadPendingLogs();
                break;
            case JDLogSysImpl.MSG_FULL_CHECK:
                DeviceInfo.warmUp();
                // Both codes do nothing until the file manager and the strategy exist, which
                // guards against messages arriving before setup or after teardown.
                if (logSystem.fileStatusManager != null && JDLogSysImpl.logStrategy != null) {
                    // Holds the manager's monitor so the rotation does not overlap other code
                    // locked on it. It passes false, while initLogStrategy passes true.
                    synchronized (logSystem.fileStatusManager) {
                        logSystem.fileStatusManager.startNewFile(JDLogSysImpl.logStrategy.maxLogDays, false);
                    }
                    logSystem.uploadPendingLogs();
                }
                break;
            case JDLogSysImpl.MSG_CHECK_UPLOADCACHE:
                DeviceInfo.warmUp();
                if (logSystem.fileStatusManager != null && JDLogSysImpl.logStrategy != null) {
                    synchronized (logSystem.fileStatusManager) {
                        logSystem.fileStatusManager.startNewFile(JDLogSysImpl.logStrategy.maxLogDays, false);
                    }
                    logSystem.uploadPendingLogs();
                }
                break;
            case JDLogSysImpl.MSG_CHECKSETSERVICE_AGAIN:
                logSystem.setServiceParams();
                break;
        }
    }
}
