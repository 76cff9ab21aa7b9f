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
    protected final void a(Response<byte[]> response) {
        mListener.b(response);
    }

    @Override
    protected final Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response.data, HttpHeaderParser.a(this, response));
    }

    @Override
    protected final void onFinish() {
        super.onFinish();
        mListener = null;
    }
}
