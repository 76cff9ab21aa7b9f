/*
 * Request callback that, once the request ends, posts a CartPageOpenRunnable through the
 * activity's post so the cart page opens there. Error and ready events are ignored.
 */
package com.weltetia.common.controller;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class CartPageOpenListener implements HttpGroup.OnCommonListener {
    final IMyActivity myActivity;
    final String wareId;

    CartPageOpenListener(IMyActivity myActivity, String wareId) {
        this.myActivity = myActivity;
        this.wareId = wareId;
    }

    /**
     * This runs for any ended request, because the response itself is never read.
     */
    public void onEnd(HttpResponse response) {
        this.myActivity.post(new CartPageOpenRunnable(this));
    }

    public void onError(HttpError error) {
    }

    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
