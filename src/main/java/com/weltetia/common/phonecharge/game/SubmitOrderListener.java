/*
 * HTTP callbacks for QBChargeActivity's submit-order request; each one posts a Runnable through
 * the activity's self. onStart posts ShowSubmitLoadingTask, onEnd posts SubmitOrderResponseHandler
 * with the response, and onError posts SubmitErrorToast; onProgress does nothing.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.HttpGroup;

final class SubmitOrderListener implements HttpGroup.OnAllListener {
    final QBChargeActivity activity;
    final String urlSuffix;

    SubmitOrderListener(QBChargeActivity activity, String urlSuffix) {
        this.activity = activity;
        // urlSuffix is only read by SubmitOrderResponseHandler, which appends it to both pay-back
        // URLs.
        this.urlSuffix = urlSuffix;
    }

    @Override
    public final void onProgress(int max, int progress) {
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        this.activity.self.post(new SubmitErrorToast(this));
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        this.activity.self.post(new SubmitOrderResponseHandler(this, response));
    }

    @Override
    public final void onStart() {
        this.activity.self.post(new ShowSubmitLoadingTask(this));
    }
}
