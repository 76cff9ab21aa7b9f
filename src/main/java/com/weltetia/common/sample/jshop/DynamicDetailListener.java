/*
 * Listens to a network request for the dynamic detail screen and hands each outcome to the
 * activity's post method. An error posts a DynamicDetailRefresher, and a finished response posts a
 * DynamicDetailResponseHandler that carries the response. Start and progress events are ignored.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class DynamicDetailListener implements HttpGroup.OnAllListener {
    final JShopDynamicDetailActivity activity;

    DynamicDetailListener(JShopDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpError e) {
        Log.d("JShopDynamicDetailActivity", "onError");
        this.activity.post(new DynamicDetailRefresher(this));
    }

    @Override
    public void onEnd(HttpResponse response) {
        this.activity.post(new DynamicDetailResponseHandler(this, response));
    }

    @Override
    public void onProgress(int progress, int total) {

    }

    @Override
    public void onStart() {

    }
}
