/*
 * HTTP callbacks for a QBChargeActivity request; each one posts a Runnable through the activity's
 * self. onStart posts DisableButtonRunnable, onEnd posts ChargeNumberResponder with the response,
 * and onError posts PayInfoErrorToast; progress is ignored.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.HttpGroup;

final class PayInfoListener implements HttpGroup.OnAllListener {
    final QBChargeActivity activity;

    PayInfoListener(QBChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(int max, int progress) {
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        this.activity.self.post(new PayInfoErrorToast(this));
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        this.activity.self.post(new ChargeNumberResponder(this, response));
    }


    @Override
    public final void onStart() {
        this.activity.self.post(new DisableButtonRunnable(this));
    }
}
