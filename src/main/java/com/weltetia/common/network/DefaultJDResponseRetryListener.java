/*
 * Carries one failed request's response listener and its error, so the error handler can either
 * pass the error to the request's setting or run the request again.
 */
package com.weltetia.common.network;

import com.jd.framework.core.Framework;
import com.weltetia.common.utils.HttpGroup;

/**
 * 出错后的回调：发送错误或重新发起请求
 */
class DefaultJDResponseRetryListener implements HttpErrorHandler.RetryListener {

    final HttpGroupAdapter.DefaultJDResponseListenerImpl listenerImpl;

    final HttpGroup.HttpError httpError;

    DefaultJDResponseRetryListener(final HttpGroupAdapter.DefaultJDResponseListenerImpl listenerImpl, final HttpGroup.HttpError httpError) {
        this.listenerImpl = listenerImpl;
        this.httpError = httpError;
    }

    @Override
    public void sendError() {
        listenerImpl.httpSetting.onError(httpError);
    }

    @Override
    public void reTry() {
        // The flag is set before the request is re-initialised, so it is already true when the
        // request runs again.
        listenerImpl.isReTry = true;
        Framework.getCache().init(listenerImpl.jdRequest);
    }
}
