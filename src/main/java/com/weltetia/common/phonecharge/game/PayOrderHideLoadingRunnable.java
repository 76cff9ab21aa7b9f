/*
 * Scheduled by PayOrderResponseHandler before it reads the order response, so the submit state is
 * refreshed and deleteView hidden whatever the response holds.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class PayOrderHideLoadingRunnable implements Runnable {
    final PayOrderResponseHandler handler;

    PayOrderHideLoadingRunnable(PayOrderResponseHandler responseHandler) {
        this.handler = responseHandler;
    }

    @Override
    public void run() {
        this.handler.listener.chargeActivity.updateSubmitState();
        this.handler.listener.chargeActivity.deleteView.setVisibility(View.GONE);
    }

}
