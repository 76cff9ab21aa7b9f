/*
 * Puts the screen into its loading state for the payment-info request: it disables the submit
 * button and its flag, shows delete_click and locks the bean controls. DismissLoadingTask later
 * hides delete_click and re-evaluates submit state; the bean controls stay locked until
 * ChargeInfoUpdater re-enables them.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class ResetChargeStateTask implements Runnable {

    final GameDetailRequestListener requestListener;

    ResetChargeStateTask(GameDetailRequestListener gameDetailRequestListener) {
        this.requestListener = gameDetailRequestListener;
    }

    @Override
    public final void run() {
        this.requestListener.fragment.chargeActivity.submitButton.setEnabled(false);
        this.requestListener.fragment.submitEnabled = false;
        this.requestListener.fragment.delete_click.setVisibility(View.VISIBLE);
        this.requestListener.fragment.charge_bean_layout.setEnabled(false);
        this.requestListener.fragment.phone_charge_bean_cb.setEnabled(false);
    }
}
