/*
 * Receives the outcome of the order-detail HTTP request and posts the follow-up work to the
 * activity's handler, so the screen is updated on that handler's thread. A response goes to
 * ShowOrderDetailRunnable to fill in the page, and an error goes to ShowErrorToastRunnable. Start
 * and progress events are ignored.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class DetailHttpListener implements HttpGroup.OnAllListener
{
    final GameChargeDetailActivity activity;

    DetailHttpListener(GameChargeDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpResponse httpResponse)
    {
        activity.handler.post(new ShowOrderDetailRunnable(this, httpResponse));
    }

    @Override
    public void onError(HttpError error)
    {
        activity.handler.post(new ShowErrorToastRunnable(this));
    }

    @Override
    public void onProgress(int progress, int max) {

    }

    @Override
    public void onStart() {

    }
}
