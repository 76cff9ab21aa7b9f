/*
 * Byte-array request that adds only a constructor to RawBytesRequest.
 */
package com.jd.framework.request;

public class SimpleBytesRequest  extends RawBytesRequest {
    public SimpleBytesRequest(int method, String url) {
        super(method, url);
    }
}
