package com.jd.framework.volley.adapter;

import org.json.JSONObject;

/**
 * Passes a successful JSONObject response to the framework listener's onEnd. With a null listener
 * nothing is delivered.
 */
final class JsonObjectResponseListener implements com.android.volley.aa.b_2<JSONObject> {
    final com.jd.framework.volley.RequestListener listener;

    JsonObjectResponseListener(com.jd.framework.volley.RequestListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void b(com.android.volley.aa<JSONObject> response) {
        if (listener != null) {
            listener.onEnd(RequestConverter.toFrameworkResponse(response));
        }
    }
}
