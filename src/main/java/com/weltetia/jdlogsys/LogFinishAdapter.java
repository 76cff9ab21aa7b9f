/*
 * Reacts to upload-finish broadcasts by changing the log system's shared fields. Debug and error
 * messages post a file-deletion task and reschedule the cache check, 10 seconds later for debug
 * and at once for error. An info message retries upload after 30 seconds, and a completion
 * schedules the next upload after 5 minutes.
 */
package com.weltetia.jdlogsys;

import com.weltetia.jdlogsys.broadcast.LogFinishBroadCastReceiver;

// 日志上传广播监听者
final class LogFinishAdapter implements LogFinishBroadCastReceiver.FinishListener {

    final JDLogSysImpl logSystem;

    LogFinishAdapter(JDLogSysImpl logSystem) {
        this.logSystem = logSystem;
    }

    @Override
    public final void onDebug(String message) {

        logSystem.deleteFileTask = logSystem.new DeleteFileTask(message);
        if (logSystem.handler != null) {
            logSystem.handler.post(logSystem.deleteFileTask);
            // Removing any pending check first leaves only one scheduled.
            logSystem.handler.removeMessages(JDLogSysImpl.MSG_CHECK_CACHE);
            logSystem.handler.sendEmptyMessageDelayed(JDLogSysImpl.MSG_CHECK_CACHE, 10000L);
        }
    }

    @Override
    public final void onInfo(String message) {
        // Counts repeats of the same message in a row. A first message sets the count to 1 and a
        // repeat sets it to 2, and both retry. A third in a row gives 3, and no retry is posted.
        if (message.equals(logSystem.lastLogName)) {
            logSystem.repeatCount = logSystem.repeatCount + 1;
        } else {
            logSystem.lastLogName = message;
            logSystem.repeatCount = 1;
        }
        if (logSystem.repeatCount < 3) {
            logSystem.postDelayedUpload(30000L);
        }
    }

    @Override
    public final void onComplete() {
        logSystem.postDelayedUpload(300000L);
    }

    @Override
    public final void onError(String message) {
        logSystem.deleteFileTask = logSystem.new DeleteFileTask(message);
        if (logSystem.handler != null) {
            logSystem.handler.post(logSystem.deleteFileTask);
            logSystem.handler.removeMessages(JDLogSysImpl.MSG_CHECK_CACHE);
            logSystem.handler.sendEmptyMessageDelayed(JDLogSysImpl.MSG_CHECK_CACHE, 0L);
        }
    }
}
