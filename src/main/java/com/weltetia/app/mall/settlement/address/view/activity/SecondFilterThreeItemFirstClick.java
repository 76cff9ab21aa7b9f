/*
 * Runnable that dismisses the dialog held in activity.settlementHelper, which is the one the
 * region field's click handler last created and stored.
 */
package com.weltetia.app.mall.settlement.address.view.activity;

/**
 * Closes the region picker's dialog.
 */
final class SecondFilterThreeItemFirstClick implements Runnable {
    final NewAddressBaseActivityNew activity;

    SecondFilterThreeItemFirstClick(NewAddressBaseActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.settlementHelper.dismiss();
    }
}
