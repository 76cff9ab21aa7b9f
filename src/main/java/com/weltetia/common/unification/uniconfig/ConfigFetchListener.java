/*
 * Turns the response of the icon configuration request into exactly one ConfigFetchCallback call
 * on success. Parsed data passes on its widget list and the server's version. Otherwise a null
 * list is passed with the version that was sent.
 */
package com.weltetia.common.unification.uniconfig;

import com.jd.framework.json.JDJSON;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class ConfigFetchListener implements HttpGroup.OnAllListener {
    final IconConfigLoader loader;
    final ConfigFetchCallback callback;
    final long dataVersion;
    ConfigFetchListener(IconConfigLoader loader, ConfigFetchCallback callback, long dataVersion) {
        this.loader = loader;
        this.callback = callback;
        this.dataVersion = dataVersion;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        IconConfigJsonModel jsonModel = null;
        // A parse failure is swallowed, with the stack trace printed only under debug logging, and
        // falls through to the fallback call below.
        try {
            jsonModel = JDJSON.parseObject(httpResponse.getString(), IconConfigJsonModel.class);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        if (jsonModel != null && jsonModel.data != null) {
            callback.onConfigFetched(jsonModel.data.widget, jsonModel.dataVersion);
        } else {
            // This version was read from preferences when the request was built. If the stored
            // version is still the same, the handler only resumes pending downloads. Otherwise the
            // null list is ignored.
            callback.onConfigFetched(null, dataVersion);
        }
    }

    /**
     * HTTP errors produce no callback at all.
     */
    @Override
    public void onError(HttpError httpError) {

    }

    @Override
    public void onProgress(int max, int progress) {

    }

    @Override
    public void onStart() {

    }
}
