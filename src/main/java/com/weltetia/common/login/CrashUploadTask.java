/*
 * Callable that uploads one captured CrashInfo as JSON when an executor runs it, returning null
 * because only completion matters.
 */
package com.weltetia.common.login;

import com.weltetia.lib.crash.CrashFileManager;
import com.weltetia.lib.crash.CrashInfo;

import java.util.concurrent.Callable;

final class CrashUploadTask implements Callable<Object> {
    final CrashInfo crashInfo;

    CrashUploadTask(CrashInfo info) {
        crashInfo = info;
    }

    @Override
    public Object call() throws Exception {
        CrashFileManager.uploadCrash(crashInfo.toUploadJsonObject(), null);
        return null;
    }
}
