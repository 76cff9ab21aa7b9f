/*
 * Posted by ChargeInfoUpdater to end the loading state after a payment-info response: it
 * re-evaluates the submit button through updateSubmitState and hides delete_click.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class DismissLoadingTask implements Runnable {

    final ChargeInfoUpdater updater;

    DismissLoadingTask(ChargeInfoUpdater chargeInfoUpdater) {
        this.updater = chargeInfoUpdater;
    }

    @Override
    public final void run() {
        this.updater.requestListener.fragment.updateSubmitState();
        this.updater.requestListener.fragment.delete_click.setVisibility(View.GONE);
    }
}
