package com.jd.framework.volley.adapter;

/**
 * Passes a successful raw byte[] response to the framework listener's onEnd. With a null listener
 * nothing is delivered.
 */
final class RawBytesResponseListener implements com.android.volley.aa.b_2<byte[]> {
    final com.jd.framework.volley.RequestListener listener;

    RawBytesResponseListener(com.jd.framework.volley.RequestListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void b(com.android.volley.aa<byte[]> response) {
        if (listener != null) {
            listener.onEnd(RequestConverter.toFrameworkResponse(response));
        }
    }
}
