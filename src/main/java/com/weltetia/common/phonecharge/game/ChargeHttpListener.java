/*
 * Receives the HttpGroup callbacks for the order-submit request and hands each one to the activity
 * as a Runnable. Start, error and end each map to their own task, which is where the fragment
 * state is actually changed.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.HttpGroup;

final class ChargeHttpListener implements HttpGroup.OnAllListener {

    /**
     * Suffix that SubmitOrderResponseTask appends to the result page URLs it builds.
     */
    final String extraParams;
    final GameChargeFragment fragment;

    ChargeHttpListener(GameChargeFragment gameChargeFragment, String str) {
        this.fragment = gameChargeFragment;
        this.extraParams = str;
    }

    /**
     * Progress is ignored; the loading state changes only on start, error and end.
     */
    @Override
    public final void onProgress(int i, int i2) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        this.fragment.chargeActivity.post(new HttpErrorTask(this));
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        this.fragment.chargeActivity.post(new SubmitOrderResponseTask(this, httpResponse));
    }

    @Override
    public final void onStart() {
        this.fragment.chargeActivity.post(new ShowLoadingTask2(this));
    }
}
