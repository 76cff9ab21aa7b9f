/*
 * Callback for one crash upload that keeps the JSON it sent; on an HTTP error it passes that JSON
 * to CrashFileManager.savePendingReport, and start, progress and end events are ignored.
 */
package com.weltetia.lib.crash;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

final class UploadResultListener implements HttpGroup.OnAllListener {
    final JSONObject uploadJson;

    UploadResultListener(JSONObject uploadJson) {
        this.uploadJson = uploadJson;
    }

    public void onEnd(HttpResponse httpResponse) {
    }

    public void onError(HttpError httpError) {
        CrashFileManager.savePendingReport(this.uploadJson);
    }

    public void onProgress(int max, int progress) {
    }

    public void onStart() {
    }
}
