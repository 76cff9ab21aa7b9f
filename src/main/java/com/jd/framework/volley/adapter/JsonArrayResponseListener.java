package com.jd.framework.volley.adapter;

import org.json.JSONArray;

/**
 * Passes a successful JSONArray response to the framework listener's onEnd. With a null listener
 * nothing is delivered.
 */
final class JsonArrayResponseListener implements com.android.volley.aa.b_2<JSONArray> {
    final com.jd.framework.volley.RequestListener listener;

    JsonArrayResponseListener(com.jd.framework.volley.RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void b(com.android.volley.aa<JSONArray> response) {
        if (listener != null) {
            listener.onEnd(RequestConverter.toFrameworkResponse(response));
        }
    }
}
