/*
 * Decrements the activity's pendingRequests count on both success and error. It then posts the UI
 * work to the activity handler: DeliveryFeeUpdater with the response JSON, or DeliveryFeeErrorTask
 * on failure.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class DeliveryFeeCallback implements HttpGroup.OnCommonListener {
    final FlightDetailActivity activity;

    DeliveryFeeCallback(FlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        // The count is lowered before the task is posted, so updatePendingMask in that task sees
        // the reduced value.
        activity.pendingRequests--;
        final JSONObjectProxy json = httpResponse.getJSONObject();
        activity.mHandler.post(new DeliveryFeeUpdater(this, json));
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        activity.pendingRequests--;
        activity.mHandler.post(new DeliveryFeeErrorTask(this));
    }
}
