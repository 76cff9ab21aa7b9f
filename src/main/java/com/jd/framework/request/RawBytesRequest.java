/*
 * Request for a raw byte-array response. Overridden listener accessors keep its callback in its
 * own field.
 */
package com.jd.framework.request;

import com.jd.framework.network.Callback2;

public class RawBytesRequest extends Request2<byte[]> {



    public RawBytesRequest(int method, String url) {
        super(method, url);
    }

    private Callback2<byte[]> byteListener;

    @Override
    public Callback2<byte[]> getListener() {
        return byteListener;
    }

    @Override
    public void setListener(Callback2<byte[]> listener) {
        this.byteListener = listener;
    }
}
