/*
 * Retry callback tied to one failed request: it either reports the stored error to the request's
 * setting or flags the listener as retrying and adds the same request back to the shared queue.
 */
package com.weltetia.common.network;

import com.jd.framework.network.RequestQueueManager;
import com.weltetia.common.utils.HttpGroup;

class HttpGroupAdapter$DefaultJDResponseListenerImpl$1 implements RetryHandler.RetryListener {

    final HttpGroupAdapter.DefaultJDResponseListenerImpl impl;

    final HttpGroup.HttpError httpError;

    HttpGroupAdapter$DefaultJDResponseListenerImpl$1(HttpGroupAdapter.DefaultJDResponseListenerImpl defaultJDResponseListenerImpl, HttpGroup.HttpError httpError) {
        impl = defaultJDResponseListenerImpl;
        this.httpError = httpError;
    }

    public void sendError() {
        impl.httpSetting.onError(httpError);
    }

    public void reTry() { // 重发
        // The flag is set before the re-add, so it is already true when the resent request is
        // handled.
        impl.isReTry = true;
        RequestQueueManager.getInstance().add(impl.jdRequest);
    }
}
