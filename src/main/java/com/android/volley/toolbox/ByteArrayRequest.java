/*
 * A request whose result is the raw response body, handed unchanged to a listener, with cache
 * metadata taken from the response headers by HttpHeaderParser.
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

public class ByteArrayRequest extends Request<byte[]> {

    private Listener<byte[]> mListener;

    public ByteArrayRequest(int method, String url, Listener<byte[]> listener,
                            ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    protected final void deliverResponse(byte[] response) {
        // The field is read once into a local, so a cancel() on another thread between the check
        // and the call cannot cause a null dereference.
        Listener<byte[]> listener = mListener;
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    protected final Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public final void cancel() {
        super.cancel();
        // Clearing the listener turns any later deliverResponse into a no-op.
        mListener = null;
    }
}
