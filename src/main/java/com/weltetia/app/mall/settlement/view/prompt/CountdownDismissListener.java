/*
 * Cancels the owner's countdown whenever the dialog is dismissed, whether by a button or any other
 * route, so later ticks no longer rewrite the drawable.
 */
package com.weltetia.app.mall.settlement.view.prompt;

import android.content.DialogInterface;

class CountdownDismissListener implements DialogInterface.OnDismissListener {
    private final OrderCountdownDialog owner;

    CountdownDismissListener(OrderCountdownDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(owner.countdownUtil != null){
            owner.countdownUtil.countdownCancel();
        }
    }
}
