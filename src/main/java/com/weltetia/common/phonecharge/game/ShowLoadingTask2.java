/*
 * Runs when the order-submit request starts (from ChargeHttpListener.onStart). It disables the
 * submit button and its flag and shows delete_click until a hide task undoes it.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class ShowLoadingTask2 implements Runnable {

    final ChargeHttpListener httpListener;

    ShowLoadingTask2(ChargeHttpListener chargeHttpListener) {
        this.httpListener = chargeHttpListener;
    }

    @Override
    public final void run() {
        this.httpListener.fragment.chargeActivity.submitButton.setEnabled(false);
        this.httpListener.fragment.submitEnabled = false;
        this.httpListener.fragment.delete_click.setVisibility(View.VISIBLE);
    }
}
