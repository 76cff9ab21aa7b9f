/*
 * Background job that reads the ANR trace and, when readAnrTrace returns a reportable one, uploads
 * it; the result is always null.
 */
package com.weltetia.lib.crash;

import java.util.concurrent.Callable;

final class AnrReportTask implements Callable<Object> {
    AnrReportTask() {
    }

    public Object call() throws Exception {
        AnrReporter.AnrInfo readAnrTrace = AnrReporter.readAnrTrace();
        if (readAnrTrace != null) {
            AnrReporter.reportCrashInfo(readAnrTrace.toCrashInfo());
        }
        return null;
    }
}
