/*
 * Success listener for refreshAuth. It clears the busy flag first, so the callback may start
 * another request, then hands the reply to deliverRefreshResult, which picks success or verify by
 * resultCode.
 */
package com.jd.rvc.common;

import com.jd.rvc.http.NetSuccessListener;

import org.json.JSONObject;

class RefreshSuccessHandler implements NetSuccessListener {

    final AuthClient client;
    final RefreshCallback refreshCallback;

    RefreshSuccessHandler(AuthClient client, RefreshCallback refreshCallback) {
        this.client = client;
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void onSuccess(JSONObject successJson) {
        client.requesting = false;
        client.deliverRefreshResult(refreshCallback, successJson);
    }
}
