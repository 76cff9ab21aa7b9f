/*
 * Collects name/value pairs in insertion order as Apache HttpClient BasicNameValuePair entries.
 * put always appends, even when a name repeats, and getParams returns the live list itself rather
 * than a copy.
 */
package com.weltetia.common.movie.models;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class NameValueParams {
    List<NameValuePair> params = new ArrayList<NameValuePair>();

    public final List<NameValuePair> getParams() {
        return params;
    }

    public final void put(String name, String value) {
        params.add(new BasicNameValuePair(name, value));
    }
}
