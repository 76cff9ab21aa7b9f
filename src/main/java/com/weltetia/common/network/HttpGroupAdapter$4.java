/*
 * Response listener that only logs: when Log.D is on, errors and end results go to the debug log,
 * while start and progress do nothing.
 */
package com.weltetia.common.network;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

class HttpGroupAdapter$4 implements HttpGroup.OnAllListener {

    final HttpGroupAdapter adapter;

    HttpGroupAdapter$4(HttpGroupAdapter httpGroupAdapter) {
        adapter = httpGroupAdapter;
    }

    public void onProgress(int progress, int max) {
    }

    public void onError(HttpGroup.HttpError error) {
        if (Log.D) {
            // A null error is logged as an empty string.
            Log.d(HttpGroupAdapter.TAG, "onError error = " + (error != null ? error.toString() : ""));
        }
    }

    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        // The result is fetched before the Log.D check, so this runs even with logging off and
        // needs a non-null response.
        JSONObject result = httpResponse.getJSONObject();
        if (Log.D) {
            Log.d(HttpGroupAdapter.TAG, "onEnd result = " + (result != null ? result.toString() : ""));
        }
    }

    @Override
    public void onStart() {
    }
}
