/*
 * Request whose response is a byte array; it only adds storage for the listener that receives
 * those bytes, while method and URL are handled by NetworkRequest.
 */
package com.jd.framework.request;

import com.jd.framework.core.ResponseListener;

public class ByteArrayRequest extends NetworkRequest<byte[]>
{

    public ByteArrayRequest(int method, String url)
    {
        super(method, url);
    }

    @Override
    public final ResponseListener<byte[]> getListener()
    {
        return listener;
    }

    @Override
    public final void setListener(ResponseListener<byte[]> responselistener)
    {
        listener = responselistener;
    }

    private ResponseListener<byte[]> listener;
}
