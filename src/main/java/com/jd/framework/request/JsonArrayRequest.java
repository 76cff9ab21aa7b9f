/*
 * Request for a JSON array result, built only by subclasses or within its package, with method 0
 * and a null URL. Its callback is kept in its own field.
 */
package com.jd.framework.request;

import com.jd.framework.network.Callback2;

import org.json.JSONArray;

public class JsonArrayRequest extends Request2<JSONArray> {

    private Callback2<JSONArray> jsonArrayListener;

    protected JsonArrayRequest() {
        super(null);
    }

    @Override
    public Callback2<JSONArray> getListener() {
        return jsonArrayListener;
    }

    @Override
    public void setListener(Callback2<JSONArray> listener) {
        this.jsonArrayListener = listener;
    }
}
