/*
 * Posted when the pay-info request starts: disables submitButton and shows deleteView, until a
 * hide-loading runnable calls updateSubmitState and hides the view again.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class ShowLoadingRunnable implements Runnable {
    final ChargeInfoHttpListener listener;

    ShowLoadingRunnable(ChargeInfoHttpListener chargeInfoHttpListener) {
        this.listener = chargeInfoHttpListener;
    }

    public void run() {
        this.listener.chargeActivity.submitButton.setEnabled(false);
        this.listener.chargeActivity.deleteView.setVisibility(View.VISIBLE);
    }

}
