/*
 * Listens to the flow-order detail request and hands results to the activity's post method: a
 * finished response goes to FlowOrderDetailResponseRunnable and an error goes to
 * FlowOrderErrorToastRunnable.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class FlowOrderDetailRequestListener implements HttpGroup.OnAllListener {
    final PhoneChargeFlowOrderDetailActivity activity;

    FlowOrderDetailRequestListener(PhoneChargeFlowOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd(HttpResponse response) {
        activity.post(new FlowOrderDetailResponseRunnable(this, response));
    }

    @Override
    public void onError(HttpError error) {
        // A null error is dropped with no toast; FlowOrderErrorToastRunnable calls getHttpResponse
        // on the error without its own null check.
        if (error != null) {
            activity.post(new FlowOrderErrorToastRunnable(this, error));
        }
    }

    @Override
    public void onProgress(int progress, int total) {
    }
}
