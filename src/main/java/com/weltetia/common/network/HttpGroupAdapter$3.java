/*
 * Runs an optional readiness check for one HTTP request on a background thread, then passes the
 * request to the adapter's queue. If the check fails, the request is never queued and the failure
 * goes to the setting's own error callback.
 */
package com.weltetia.common.network;

import com.weltetia.common.utils.HttpGroup;

/**
 * 在新线程中做ready检查，通过后再把请求加入请求队列
 */
class HttpGroupAdapter$3 extends Thread {

    final HttpGroup.HttpSetting httpSetting;

    final HttpGroup.OnReadyListener onReadyListener;

    final HttpGroup.HttpRequest httpRequest;

    final HttpGroupAdapter adapter;

    HttpGroupAdapter$3(HttpGroupAdapter httpGroupAdapter, HttpGroup.OnReadyListener onReadyListener, HttpGroup.HttpSetting httpSetting, HttpGroup.HttpRequest httpRequest) {
        adapter = httpGroupAdapter;

        this.onReadyListener = onReadyListener;
        this.httpSetting = httpSetting;
        this.httpRequest = httpRequest;
    }

    public void run() {
        // The counter is read when the thread starts, not when it is built, so the name shows the
        // value at that moment.
        setName("HttpGroup_add_" + HttpGroupAdapter.httpIdCounter);
        if (null != onReadyListener) {
            onReadyListener.onReady(httpSetting);
            // Readiness is read after onReady returns, so the listener must set it inside that
            // call.
            if (!httpSetting.isReady()) { // 当检查的不ready,内部返回HttpError
                HttpGroup.HttpError e = new HttpGroup.HttpError(new Exception("no ready"));
                httpSetting.onError(e);
                return;
            }
        }

        // Also reached when no listener was given, so that case skips the check entirely.
        adapter.add2JDRequestQueue(httpRequest);
    }
}
