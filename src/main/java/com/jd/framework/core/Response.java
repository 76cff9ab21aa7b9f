/*
 * Result of a request: its data, the response headers and a cache flag.
 */
package com.jd.framework.core;

import java.util.Map;

/**
 * 请求响应封装类
 */
public final class Response<T>
{
    private boolean isCache;//是否缓存
    private T data;
    private Map<String, String> headers;

    /**
     * Leaves the flag false and headers null; DownloadRunnable builds it this way and fills only
     * data through setData.
     */
    public Response()
    {

    }

    public Response(boolean isCache, T data, Map<String, String> headers)
    {
        this.isCache = isCache;
        this.data = data;
        this.headers = headers;
    }

    public final boolean isCache()
    {
        return isCache;
    }

    public final T getData()
    {
        return data;
    }

    public final void setData(T data)
    {
        this.data = data;
    }

    public final Map<String, String> getHeaders()
    {
        return headers;
    }
}
