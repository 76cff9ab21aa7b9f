/*
 * Start step posted for PayOrderHttpListener: it disables the charge activity's submitButton and
 * shows deleteView as the loading indicator while the request runs.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class ChargeLoadingStartTask implements Runnable {
    final PayOrderHttpListener owner;

    ChargeLoadingStartTask(PayOrderHttpListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.chargeActivity.submitButton.setEnabled(false);
        this.owner.chargeActivity.deleteView.setVisibility(View.VISIBLE);
    }
}
