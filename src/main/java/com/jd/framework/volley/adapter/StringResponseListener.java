/*
 * Passes a String result to the Callback2's onEnd, wrapped in a Response2 by
 * RequestConverter.toFrameworkResponse; a null callback skips the call.
 */
package com.jd.framework.volley.adapter;

final class StringResponseListener implements com.android.volley.Response.Listener<String> {
    final com.jd.framework.network.Callback2 listener;

    StringResponseListener(com.jd.framework.network.Callback2 listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        if (listener != null) {
            listener.onEnd(RequestConverter.toFrameworkResponse(response));
        }
    }
}
