/*
 * Callback base for requests: onStart is an empty hook to override, onResponse receives a Response
 * and onError an IOException.
 */
package com.jd.verify.net;

import java.io.IOException;

public abstract class ResponseHandler {

    public void onStart() {
    }

    public abstract void onResponse(Response out);

    public abstract void onError(IOException in);

}
