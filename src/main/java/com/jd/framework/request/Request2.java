package com.jd.framework.request;

import com.jd.framework.network.Callback2;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 封装请求encapsulation
 */
public abstract class Request2<T> {
    private String mTag = "tag-" + sequenceCounter.incrementAndGet();
    protected String body;
    private Priority priority;
    private int retryCount;
    private Map<String, String> headers;
    private Map<String, String> params;
    private String contentType;
    private boolean isUseCookies = true;
    private String cacheKey;
    protected Callback2<T> listener;
    private String mUrl;
    private static AtomicInteger sequenceCounter = new AtomicInteger();
    private boolean shouldCache;

    private boolean delivered;

    private int sequence = -1;
    private int maxRetries = 0;
    private long cacheTime = 0;
    private int timeoutMs;
    private boolean canceled = false;
    private final int method;

    public Request2(int method,String url) {
        this.method = method;
        mUrl = url;
    }

    public Request2(String url) {
        this(0,url);
    }

    /**
     * Returns the URL of this request.
     */
    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    /**
     * Returns true if this request has been canceled.
     */
    public boolean isCanceled() {
        return canceled;
    }

    /**
     * hook that user can call when cancel the request
     * @param canceled
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    /**
     * Returns the method of this request.
     */
    public int getMethod() {
        return this.method;
    }

    /**
     * Returns the tag of this request.
     */
    public String getTag() {
        return mTag;
    }

    /**
     * Returns the integer sequence number of this request
     */
    public int getSequence() {
        return sequence;
    }

    /**
     * sets the sequence number of this request
     */
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Returns the configured number of reties for this request
     */
    public int getMaxRetries() {
        return maxRetries;
    }

    /**
     * Sets the configured number of retries for this request
     */
    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }


    /**
     * Returns the cache time of the request
     */
    public long getCacheTime() {
        return cacheTime;
    }

    /**
     * Sets the cache time of the request
     *
     * @param cacheTime cache time
     */
    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    /**
     * Returns the {@link Priority} for this request
     */
    public Priority getPriority() {
        return priority;
    }

    /**
     * Sets the {@link Priority} for this request
     */
    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public void setUseCookies(boolean useCookies) {
        isUseCookies = useCookies;
    }

    public boolean isUseCookies() {
        return isUseCookies;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * Returns a {@link Map} of extra headers to send with the request.
     */
    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }


    public int getTimeoutMs() {
        return timeoutMs;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }


    /**
     * Returns the body data
     */
    public String getBody() {
        return body;
    }

    public Callback2<T> getListener() {

        return listener;
    }

    public void setListener(Callback2<T> listener) {
        this.listener = listener;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Returns the params of the request
     */
    public Map<String, String> getParams() {
        return params;
    }


    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public boolean isShouldCache() {
        return shouldCache;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    /**
     * Priority values.
     */
    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }
}
