/*
 * When a log file is rolled over, the log system's scan-upload runnable is posted to its handler,
 * or nothing happens if the handler is null.
 */
package com.weltetia.jdlogsys;

import com.weltetia.jdlogsys.file.FileRollListener;

// 文件回调写入
final class RecordCallbackAdapter implements FileRollListener {

    final JDLogSysImpl logSystem;

    RecordCallbackAdapter(JDLogSysImpl logSystem) {
        this.logSystem = logSystem;
    }

    @Override
    public final void onFileRolled() {
        if (logSystem.handler != null)
            logSystem.handler.post(logSystem.scanUploadRunnable);
    }
}
