/*
 * Listener for requests whose outcome is only logged. When Log.D is on, the response JSON or the
 * error's text is written under the RecommendDataLoader tag; nothing else happens.
 */
package com.weltetia.common.recommend;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * 仅打印请求结果日志的监听器
 *
 */
class RecommendLogListener implements HttpGroup.OnAllListener {
    final RecommendDataLoader loader;

    RecommendLogListener(final RecommendDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onEnd(HttpResponse response) {
        if (Log.D) {
            Log.d("RecommendDataLoader", "response:" + response.getJSONObject().toString());
        }
    }

    @Override
    public void onError(HttpError error) {
        if (Log.D) {
            Log.d("RecommendDataLoader", "error:" + error.toString());
        }
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onStart() {
    }
}
