/*
 * Runnable that calls requestPayInfo on the charge activity, which it reaches through the
 * handler's listener.
 */
package com.weltetia.common.phonecharge.game;

class ChargeFlowStarter implements Runnable {
    final PayOrderResponseHandler owner;

    ChargeFlowStarter(PayOrderResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.listener.chargeActivity.requestPayInfo();
    }
}
