/*
 * Receives the HTTP response of an order publish check. Both onEnd and onError hide the check
 * progress. On success the response JSON is wrapped, together with this listener, in a
 * PublishCheckRunnable posted through the activity. Start and progress events are ignored.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class OrderPublishCheckListener implements HttpGroup.OnAllListener {

    final EvaluateCenterActivity activity;

    final String orderId;

    OrderPublishCheckListener(EvaluateCenterActivity activity, String orderId) {

        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {

        activity.showOrderPublishCheckProgress(false);

        JSONObjectProxy json = response.getJSONObject();

        // The runnable reads activity and orderId back from this listener, so both fields must
        // stay set.
        activity.post(new PublishCheckRunnable(this, json));
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {

        activity.showOrderPublishCheckProgress(false);
    }

    @Override
    public final void onProgress(int current, int max) {

    }

    @Override
    public final void onStart() {

    }

}
