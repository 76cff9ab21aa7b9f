/*
 * Runs on a background task and passes the crash's upload JSON to CrashFileManager.upload with a
 * null second argument.
 */
package com.weltetia.lib.crash;

import java.util.concurrent.Callable;

final class UploadCallable implements Callable<Object> {
    final CrashInfo info;

    UploadCallable(final CrashInfo info) {
        this.info = info;
    }

    public Object call() throws Exception {
        CrashFileManager.upload(info.toUploadJsonObject(), null);
        return null;
    }
}
