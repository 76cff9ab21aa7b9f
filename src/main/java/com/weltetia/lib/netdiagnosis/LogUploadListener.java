/*
 * Listens to the upload started by SaveLogCallable. When the request ends, it deletes the
 * controller's saveFile if it exists, so the sent reports are not read again. An error does
 * nothing, so the file stays in place.
 */
package com.weltetia.lib.netdiagnosis;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class LogUploadListener implements HttpGroup.OnAllListener {
    final SaveLogCallable callable;

    LogUploadListener(SaveLogCallable saveLogCallable) {
        this.callable = saveLogCallable;
    }

    @Override
    public void onProgress(int current, int sum) {
    }

    @Override
    public void onError(HttpError logUploadListener) {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        if (this.callable.controller.saveFile != null && this.callable.controller.saveFile.exists()) {
            this.callable.controller.saveFile.delete();
        }
    }

    @Override
    public void onStart() {
    }
}
