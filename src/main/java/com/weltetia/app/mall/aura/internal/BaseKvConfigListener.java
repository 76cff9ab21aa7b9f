/*
 * Receives the kvConfig response and passes its configs object to the owning BaseKvConfig, but
 * only when the body parses as JSON, its code is "0" and configs is present; otherwise nothing is
 * handed on.
 */
package com.weltetia.app.mall.aura.internal;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 配置的回调监听
 */
final class BaseKvConfigListener implements HttpGroup.OnAllListener {

    /**
     * The config whose handleConfigs receives the result.
     */
    final BaseKvConfig owner;

    BaseKvConfigListener(BaseKvConfig owner) {
        this.owner = owner;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        final JSONObjectProxy json = httpResponse.getJSONObject();
        if (json != null) {
            if (Log.D) {
                Log.v("BaseKvConfig", json.toString());
            }
            if ("0".equals(json.optString("code"))) {

                JSONObjectProxy configs = json.getJSONObjectOrNull("configs");

                if (configs != null) {
                    owner.handleConfigs(configs);
                }
            }
        }
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        // Failures are only logged in debug builds; nothing retries here, so another attempt
        // depends on the caller fetching again.
        if (Log.D) {
            Log.v("BaseKvConfig", "onError = " + error.toString());
        }

    }

    @Override
    public void onStart() { }

    @Override
    public void onProgress(int arg0, int arg1) { }
}
