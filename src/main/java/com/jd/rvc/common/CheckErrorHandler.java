/*
 * Network-error listener for checkAuth. It first clears the client's busy flag so a new request is
 * accepted, then forwards the error text when a listener was given.
 */
package com.jd.rvc.common;

import com.jd.rvc.http.NetErrorListener;

class CheckErrorHandler implements NetErrorListener {

    final AuthClient client;
    final AuthListener checkCallback;

    CheckErrorHandler(AuthClient client, AuthListener checkCallback) {
        this.client = client;
        this.checkCallback = checkCallback;
    }

    @Override
    public void onError(String errorMsg) {
        client.requesting = false;
        if (checkCallback != null) {
            checkCallback.onError(errorMsg);
        }
    }
}
