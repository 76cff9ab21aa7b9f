/*
 * Selects queued Volley requests whose tag equals a given string, so that a queue can cancel all
 * of them in one call.
 */
package com.jd.framework.adapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class TagRequestFilter implements RequestQueue.RequestFilter {
    final String tag;
    final VolleyRequestExecutor owner;

    TagRequestFilter(VolleyRequestExecutor executor, String tag) {
        owner = executor;
        this.tag = tag;
    }

    @Override
    public boolean apply(Request<?> request) {
        return tag.equals(request.getTag());
    }
}
