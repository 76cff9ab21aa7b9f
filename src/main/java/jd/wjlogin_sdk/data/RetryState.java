/*
 * Holds a single int retry count, zero until set, with no bounds.
 */
package jd.wjlogin_sdk.data;

public final class RetryState {
    private int retryCount;

    public final int getRetryCount() { return retryCount; }
    public final void setRetryCount(int c) { retryCount = c; }
}
