/*
 * Error and lifecycle adapter for StringRequest. A Volley error is converted by
 * RequestConverter.toFrameworkError and passed to onError, and the start and cancel events are
 * relayed to the same Callback2.
 */
package com.jd.framework.volley.adapter;

import com.android.volley.VolleyError;

final class StringErrorListener implements com.android.volley.Response.ErrorListener, RequestLifecycle {
    final com.jd.framework.network.Callback2 listener;

    StringErrorListener(com.jd.framework.network.Callback2 listener) {
        this.listener = listener;
    }
    
	@Override
	public void onErrorResponse(VolleyError error) {
        // If no callback was supplied, the error is discarded.
        if (listener != null) {
            listener.onError(RequestConverter.toFrameworkError(error));
        }
	}

	@Override
	public void onStart() {
        if (listener != null) {
            listener.onStart();
        }
	}

	@Override
	public void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
	}

}
