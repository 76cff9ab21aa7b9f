/*
 * Refreshes the submit state and hides deleteView after a pay-info response.
 * ChargeInfoResponseHandler schedules it with a delay argument of 500.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class ChargeInfoHideLoadingRunnable implements Runnable {
    final ChargeInfoResponseHandler handler;

    ChargeInfoHideLoadingRunnable(ChargeInfoResponseHandler responseHandler) {
        this.handler = responseHandler;
    }

    @Override
    public void run() {
        this.handler.listener.chargeActivity.updateSubmitState();
        this.handler.listener.chargeActivity.deleteView.setVisibility(View.GONE);
    }

}
