/*
 * Runnable that, when run, asks the log system it holds to upload its cached log files.
 */
package com.weltetia.jdlogsys;

final class CacheUploadTask implements Runnable {
    final JDLogSysImpl logSystem;

    CacheUploadTask(JDLogSysImpl logSystem) {
        this.logSystem = logSystem;
    }


    @Override
    public final void run() {
        logSystem.uploadCachedFiles();
    }
}
