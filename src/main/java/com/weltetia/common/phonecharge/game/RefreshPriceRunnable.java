/*
 * Re-evaluates the activity's submit state. ChargeNumberResponder posts it 500 ms after a charge
 * number response that parsed or had no body.
 */
package com.weltetia.common.phonecharge.game;

final class RefreshPriceRunnable implements Runnable {
    final ChargeNumberResponder responder;

    RefreshPriceRunnable(ChargeNumberResponder chargeNumberResponder) {
        this.responder = chargeNumberResponder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.responder.listener.activity.updateSubmitState();
    }
}
