/*
 * Request for a string response, created only by subclasses or within its package, with method 0
 * and a null URL. Its callback lives in its own field.
 */
package com.jd.framework.request;

import com.jd.framework.network.Callback2;

public class StringRequest extends Request2<String> {


    protected StringRequest() {
        super(null);
    }

    @Override
    public Callback2<String> getListener() {
        return stringListener;
    }

    @Override
    public void setListener(Callback2<String> listener) {
        this.stringListener = listener;
    }

    private  Callback2<String> stringListener;
}
