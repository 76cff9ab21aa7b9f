/*
 * Second step after a pay-info request error, scheduled by ChargeInfoErrorRunnable: refreshes the
 * submit button state and hides deleteView, which ShowLoadingRunnable showed when the request
 * started.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class ChargeInfoErrorHideLoadingRunnable implements Runnable {
    final ChargeInfoErrorRunnable errorRunnable;

    ChargeInfoErrorHideLoadingRunnable(ChargeInfoErrorRunnable errorRunnable) {
        this.errorRunnable = errorRunnable;
    }

    @Override
    public void run() {
        this.errorRunnable.listener.chargeActivity.updateSubmitState();
        this.errorRunnable.listener.chargeActivity.deleteView.setVisibility(View.GONE);
    }

}
