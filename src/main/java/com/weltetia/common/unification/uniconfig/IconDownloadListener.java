/*
 * Adapts the HTTP events of one icon download to an IconDownloadCallback. On completion it records
 * the saved file's absolute path on the model and reports the model. On error it reports failure.
 * Pause, progress and start events are ignored.
 */
package com.weltetia.common.unification.uniconfig;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class IconDownloadListener implements HttpGroup.OnAllAndPauseListener {
    final IconConfigLoader loader;
    final IconConfigModel model;
    final IconDownloadCallback callback;
    IconDownloadListener(IconConfigLoader loader, IconConfigModel model, IconDownloadCallback callback) {
        this.loader = loader;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // A null response still reports the model as downloaded, with its path left unchanged.
        if (httpResponse != null) {
            model.path = httpResponse.getSaveFile().getAbsolutePath();
            Log.d("iconConfig", model.path);
        }
        // A null callback makes both completion and error silent.
        if (callback != null) {
            callback.onDownloaded(model);
        }
    }

    @Override
    public void onError(HttpError httpError) {
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onProgress(int max, int progress) {

    }

    @Override
    public void onStart() {

    }
}
