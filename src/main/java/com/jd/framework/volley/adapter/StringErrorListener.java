package com.jd.framework.volley.adapter;

import com.android.volley.ae;

/**
 * Passes error, start and cancel callbacks to the framework listener, converting errors first.
 * With a null listener all three are dropped.
 */
final class StringErrorListener implements com.android.volley.aa.a_2 {
    final com.jd.framework.volley.RequestListener listener;

    StringErrorListener(com.jd.framework.volley.RequestListener listener) {
        this.listener = listener;
    }
    
	@Override
	public void e(ae error) {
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
