/*
 * Matches Volley requests for RequestQueue.cancelAll by their tag; the stored client plays no part
 * in matching.
 */
package com.jd.framework.adapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

final class TagFilter
    implements RequestQueue.RequestFilter
{

    final RequestClient client;
    final String tag;

    TagFilter(RequestClient requestclient, String tag)
    {
        client = requestclient;
        this.tag = tag;
    }

    @Override
    public final boolean apply(Request<?> request)
    {
        // A request with a null tag never matches, since equals with a null argument returns
        // false.
        return tag.equals(request.getTag());
    }
}
