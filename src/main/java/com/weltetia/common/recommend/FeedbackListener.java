/*
 * Listens to a request whose outcome is only logged: onEnd logs the response JSON and onError logs
 * the error, each only when Log.D is set, and no loader state is touched.
 */
package com.weltetia.common.recommend;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

final class FeedbackListener implements HttpGroup.OnAllListener {
    final RecommendDataLoader loader;

    FeedbackListener(RecommendDataLoader recommendDataLoader) {
        loader = recommendDataLoader;
    }

    @Override
    public final void onProgress(int progress, int max) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (Log.D) {
            // getJSONObject is called only inside the Log.D check, so with it off the response is
            // never read.
            Log.d("RecommendDataLoader", "response:" + httpResponse.getJSONObject().toString());
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        if (Log.D) {
            Log.d("RecommendDataLoader", "error:" + error.toString());
        }
    }

    @Override
    public final void onStart() {
    }
}
