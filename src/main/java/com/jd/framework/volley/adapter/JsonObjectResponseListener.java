/*
 * Delivers a parsed JSONObject to the Callback2's onEnd after RequestConverter.toFrameworkResponse
 * wraps it in a Response2; nothing is called when the callback is null.
 */
package com.jd.framework.volley.adapter;

import org.json.JSONObject;

final class JsonObjectResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final com.jd.framework.network.Callback2 listener;

    JsonObjectResponseListener(com.jd.framework.network.Callback2 listener) {
        this.listener = listener;
    }
    
    @Override
    public void onResponse(JSONObject response) {
        if (listener != null) {
            listener.onEnd(RequestConverter.toFrameworkResponse(response));
        }
    }
}
