/*
 * Moves the activity's charge type request callbacks onto the UI thread through its self handler:
 * a finished response goes to ChargeTypeResponseRunnable and an error to NetErrorToastRunnable,
 * while start and progress are ignored.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.HttpGroup;

final class ChargeActivityHttpListener implements HttpGroup.OnAllListener {
    final QBChargeActivity activity;

    ChargeActivityHttpListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        this.activity.self.post(new ChargeTypeResponseRunnable(this, httpResponse));
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        this.activity.self.post(new NetErrorToastRunnable(this));
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(int i, int i2) {
    }
}
