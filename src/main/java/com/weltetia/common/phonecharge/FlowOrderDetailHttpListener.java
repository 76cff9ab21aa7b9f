/*
 * Receives the result of the flow order detail request and queues the follow-up through
 * activity.post: a response goes to HttpResponseRunnable, an error to HttpErrorToastRunnable.
 * Start and progress events do nothing.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.utils.HttpGroup;

final class FlowOrderDetailHttpListener implements HttpGroup.OnAllListener {

	final PhoneChargeFlowOrderDetailActivity activity;

	FlowOrderDetailHttpListener(PhoneChargeFlowOrderDetailActivity phoneChargeFlowOrderDetailActivity) {
		activity = phoneChargeFlowOrderDetailActivity;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse listener) {
		activity.post(new HttpResponseRunnable(this, listener));
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		// A null error posts nothing, so no toast appears.
		if (error != null) {
			activity.post(new HttpErrorToastRunnable(this, error));
		}
	}

	@Override
	public final void onProgress(int progress, int max) {
	}
}
