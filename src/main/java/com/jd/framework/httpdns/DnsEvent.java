/*
 * Carries the outcome of an HTTP DNS update over EventBus: the boolean constructor marks success,
 * and the other records the failing URL, the exception and whether a retry is still allowed.
 */
package com.jd.framework.httpdns;

public final class DnsEvent
{

    public boolean success;

    public DnsEvent(String url, Exception exception, boolean retryable)
    {
        success = false;
        this.url = url;
        this.exception = exception;
        this.retryable = retryable;
        success = false;
    }

    public DnsEvent(boolean flag)
    {
        success = true;
    }

    public final Exception getException()
    {
        return exception;
    }

    public final String getUrl()
    {
        return url;
    }

    public final boolean isRetryable()
    {
        return retryable;
    }

    private String url;
    private Exception exception;
    private boolean retryable;


}
