/*
 * Hands a cached HTTP response to cacheUtil's onEndInside when run. It skips the hand-off if the
 * network response has already arrived or the request was stopped.
 */
package com.weltetia.common.utils;

final class CacheHttpResponseRunnable implements Runnable {
    final HttpGroup.HttpResponse response;
    final UseCacheHttpGroupUtil cacheUtil;

    CacheHttpResponseRunnable(UseCacheHttpGroupUtil cachehttpgrouputil, HttpGroup.HttpResponse httpresponse) {
        this.cacheUtil = cachehttpgrouputil;
        this.response = httpresponse;
    }

    public final void run() {
        if (!(this.cacheUtil.isNetBack || this.cacheUtil.hasStop)) {
            this.cacheUtil.onEndInside(this.response);
        }
    }
}
