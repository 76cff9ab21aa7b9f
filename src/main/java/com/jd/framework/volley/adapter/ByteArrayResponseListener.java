/*
 * Wraps a successful byte-array result from a SimpleBytesRequest in a Response2 through
 * RequestConverter.toFrameworkResponse and passes it to the Callback2's onEnd; a null callback
 * does nothing.
 */
package com.jd.framework.volley.adapter;

final class ByteArrayResponseListener implements com.android.volley.Response.Listener<byte[]> {
    final com.jd.framework.network.Callback2 listener;

    ByteArrayResponseListener(com.jd.framework.network.Callback2 listener) {
        this.listener = listener;
    }
    
    @Override
    public void onResponse(byte[] response) {
        if (listener != null) {
            listener.onEnd(RequestConverter.toFrameworkResponse(response));
        }
    }
}
