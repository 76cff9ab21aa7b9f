package com.jd.framework.volley.adapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives a converted request's error listener its start (when the request is queued) and its
 * cancel (when a cancelled request leaves the queue). Volley's cancel() drops the error listener,
 * so the listener is kept from the start until the request finishes.
 */
final class LifecycleDispatcher implements RequestQueue.RequestEventListener {
    private final Map<Request<?>, RequestLifecycle> started = new ConcurrentHashMap<Request<?>, RequestLifecycle>();

    @Override
    public void onRequestEvent(Request<?> request, int event) {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getErrorListener() instanceof RequestLifecycle) {
            RequestLifecycle lifecycle = (RequestLifecycle) request.getErrorListener();
            started.put(request, lifecycle);
            lifecycle.onStart();
        } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
            RequestLifecycle lifecycle = started.remove(request);
            if (lifecycle != null && request.isCanceled()) {
                lifecycle.onCancel();
            }
        }
    }
}
