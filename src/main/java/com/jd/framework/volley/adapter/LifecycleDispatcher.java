package com.jd.framework.volley.adapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Gives a converted request's error listener its start (when the request is queued) and its
 * cancel (when a cancelled request leaves the queue).
 */
final class LifecycleDispatcher implements RequestQueue.RequestEventListener {
    @Override
    public void onRequestEvent(Request<?> request, int event) {
        if (!(request.getErrorListener() instanceof RequestLifecycle)) {
            return;
        }
        RequestLifecycle lifecycle = (RequestLifecycle) request.getErrorListener();
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            lifecycle.onStart();
        } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.isCanceled()) {
            lifecycle.onCancel();
        }
    }
}
