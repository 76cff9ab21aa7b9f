/*
 * Receives the HTTP callbacks for a crash upload started by CrashUploadThread, and reaches the
 * owning CrashService through that thread. When the request ends or fails, the service is stopped;
 * on failure the payload is first passed to CrashFileManager.handleUploadFailure.
 */
package com.weltetia.common.utils.crash;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.lib.crash.CrashFileManager;

class CrashUploadListener implements HttpGroup.OnAllListener {

    final CrashUploadThread uploadThread;

    CrashUploadListener(CrashUploadThread uploadThread) {
        this.uploadThread = uploadThread;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd(HttpResponse response) {
        uploadThread.service.stopService();
    }

    @Override
    public void onError(HttpError error) {
        // The payload passed here is the JSON that the upload thread stored in service.uploadJson
        // before it started the request.
        CrashFileManager.handleUploadFailure(uploadThread.service.uploadJson);
        uploadThread.service.stopService();
    }

    @Override
    public void onProgress(int progress, int total) {

    }
}
