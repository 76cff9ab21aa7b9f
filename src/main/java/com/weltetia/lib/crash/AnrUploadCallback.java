/*
 * Reacts to one HTTP upload: only on error does it pass the JSON given at construction to
 * CrashManager.save, while start, progress and end events are ignored.
 */
package com.weltetia.lib.crash;

import com.weltetia.common.utils.HttpGroup;

import org.json.JSONObject;

final class AnrUploadCallback implements HttpGroup.OnAllListener {
    final JSONObject val$json;

    AnrUploadCallback(JSONObject jsonobject) {
        val$json = jsonobject;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpresponse) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httperror) {
        // The payload that failed to send is handed over here rather than dropped.
        CrashManager.save(val$json);
    }

    @Override
    public final void onProgress(int i, int j) {
    }

    @Override
    public final void onStart() {
    }
}
