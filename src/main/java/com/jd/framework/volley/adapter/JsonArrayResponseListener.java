/*
 * Delivers a parsed JSONArray to the framework Callback2 by wrapping it in a Response2 with
 * RequestConverter.toFrameworkResponse and calling onEnd; a null callback makes this a no-op.
 */
package com.jd.framework.volley.adapter;

import org.json.JSONArray;

final class JsonArrayResponseListener implements com.android.volley.Response.Listener<JSONArray> {
    final com.jd.framework.network.Callback2 listener;

    JsonArrayResponseListener(com.jd.framework.network.Callback2 listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONArray response) {
        if (listener != null) {
            listener.onEnd(RequestConverter.toFrameworkResponse(response));
        }
    }
}
