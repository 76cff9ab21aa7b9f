/*
 * Receives the outcome of one exchange request for a given exchange id and posts it to the
 * activity. A response goes to ExchangeResultRunnable and an error goes to ExchangeErrorRunnable.
 * Start and progress events are ignored.
 */
package com.weltetia.common.sample.jshopmember.callback;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class ExchangeRequestListener implements HttpGroup.OnAllListener {
    final MyActivity activity;
    /**
     * Passed to onExchangeSuccess when the result code is 0.
     */
    final long exchangeId;

    ExchangeRequestListener(MyActivity myactivity, long l) {
        activity = myactivity;
        exchangeId = l;
    }

    @Override
    public void onEnd(HttpResponse httpresponse) {
        activity.post(new ExchangeResultRunnable(this, httpresponse));
    }

    @Override
    public void onError(HttpError httperror) {
        activity.post(new ExchangeErrorRunnable(this));
    }

    @Override
    public void onProgress(int i, int j) {
    }

    @Override
    public void onStart() {
    }

}
