/*
 * Request whose result is a JSON object. The callback is held in its own field through the
 * overridden listener accessors.
 */
package com.jd.framework.request;

import com.jd.framework.network.Callback2;

import org.json.JSONObject;

public class JsonObjectRequest extends Request2<JSONObject> {


    public JsonObjectRequest(int method, String url,JSONObject jsonRequest,
                             Callback2<JSONObject> listener) {
        super(method, url);
        this.jsonObjectListener = listener;
        // The JSON body is stored as its string form; a null jsonRequest leaves the body null.
        body = jsonRequest == null ? null : jsonRequest.toString();
    }

    private  Callback2<JSONObject> jsonObjectListener;

    @Override
    public Callback2<JSONObject> getListener() {
        return jsonObjectListener;
    }

    @Override
    public void setListener(Callback2<JSONObject> listener) {
        this.jsonObjectListener = listener;
    }
}
