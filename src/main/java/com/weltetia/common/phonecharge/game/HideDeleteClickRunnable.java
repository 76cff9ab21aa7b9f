/*
 * Hides the activity's delete view; ChargeNumberResponder posts it 500 ms after a charge number
 * response arrives, whatever that response holds.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class HideDeleteClickRunnable implements Runnable {
    final ChargeNumberResponder responder;

    HideDeleteClickRunnable(ChargeNumberResponder chargeNumberResponder) {
        this.responder = chargeNumberResponder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.responder.listener.activity.deleteView.setVisibility(View.GONE);
    }
}
