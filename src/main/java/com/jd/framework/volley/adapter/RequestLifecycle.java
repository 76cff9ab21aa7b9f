package com.jd.framework.volley.adapter;

/**
 * The start and cancel callbacks of a converted request, which the queue's event listener hands
 * to the framework listener (see VolleyQueueFactory).
 */
interface RequestLifecycle {
    void onStart();

    void onCancel();
}
