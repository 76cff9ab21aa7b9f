/*
 * Network-error listener for refreshAuth. It resets the client's busy flag so a later call is not
 * rejected, then passes the error text on when a callback was supplied.
 */
package com.jd.rvc.common;

import com.jd.rvc.http.NetErrorListener;

class RefreshErrorHandler implements NetErrorListener {

    final AuthClient client;
    final RefreshCallback refreshCallback;

    RefreshErrorHandler(AuthClient client, RefreshCallback refreshCallback) {
        this.client = client;
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void onError(String errorMsg) {
        client.requesting = false;
        if (refreshCallback != null) {
            refreshCallback.onError(errorMsg);
        }
    }
}
