/*
 * Adds nothing to ByteArrayRequest; it is a final subclass that can be used directly.
 */
package com.jd.framework.request;

public final class DefaultByteArrayRequest
    extends ByteArrayRequest {

    public DefaultByteArrayRequest(int method, String url)
    {
        super(method, url);
    }
}
