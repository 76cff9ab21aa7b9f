/*
 * Success listener for checkAuth. It frees the client's busy flag before delivery, so the callback
 * may start another request, then lets deliverCheckResult route the reply by resultCode.
 */
package com.jd.rvc.common;

import com.jd.rvc.http.NetSuccessListener;

import org.json.JSONObject;

class CheckSuccessHandler implements NetSuccessListener {

    final AuthClient client;
    final AuthListener checkCallback;

    CheckSuccessHandler(AuthClient client, AuthListener checkCallback) {
        this.client = client;
        this.checkCallback = checkCallback;
    }

    @Override
    public void onSuccess(JSONObject successJson) {
        client.requesting = false;
        client.deliverCheckResult(checkCallback, successJson);
    }
}
