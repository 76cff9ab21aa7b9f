package com.jd.framework.volley.adapter;

/**
 * Passes a successful String response to the framework listener's onEnd. With a null listener
 * nothing is delivered.
 */
final class StringResponseListener implements com.android.volley.aa.b_2<String> {
    final com.jd.framework.volley.RequestListener listener;

    StringResponseListener(com.jd.framework.volley.RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void b(com.android.volley.aa<String> response) {
        if (listener != null) {
            listener.onEnd(RequestConverter.toFrameworkResponse(response));
        }
    }
}
