package com.jd.framework.volley.adapter;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends every request with the queue's default headers (VolleyQueueFactory's map, read at each
 * request so that setKeepAlive takes effect at once); a request's own headers win.
 */
final class DefaultHeaderStack extends BaseHttpStack {
    private final BaseHttpStack stack;
    private final Map<String, String> defaultHeaders;

    DefaultHeaderStack(BaseHttpStack stack, Map<String, String> defaultHeaders) {
        this.stack = stack;
        this.defaultHeaders = defaultHeaders;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>(defaultHeaders);
        headers.putAll(additionalHeaders);
        return stack.executeRequest(request, headers);
    }
}
