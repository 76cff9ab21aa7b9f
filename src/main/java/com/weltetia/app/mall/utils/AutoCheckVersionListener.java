/*
 * Receives the reply to an automatic version check. On completion it binds the response JSON to a
 * VersionEntity, logs it under the autoCheckSVersion label when debug logging is on, and passes it
 * to the shared UpdateInitialization through isNoUpdate. The start, progress and error callbacks
 * take no action.
 */
package com.weltetia.app.mall.utils;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.VersionEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class AutoCheckVersionListener implements HttpGroup.OnAllListener {

    final UpdateInitialization initialization;

    AutoCheckVersionListener(UpdateInitialization initialization) {
        this.initialization = initialization;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress, int max) {
    }

    @Override
    public void onError(HttpError error) {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // The JSON object is turned into a string first so that JDJSON can bind its keys to
        // VersionEntity fields.
        VersionEntity versionEntity = JDJSON.parseObject(httpResponse.getJSONObject().toString(), VersionEntity.class);
        if (Log.D) {
            Log.d("JDGlobalInit", "autoCheckSVersion() versionEntity -->> " + versionEntity.toString());
        }
        if (initialization.isNoUpdate(versionEntity)) {
            return;
        }
    }
}
