/*
 * Dismisses the address bottom dialog held in addressLoadHelper, which AddressDialogTask creates.
 * addressLoadHelper must be set before this runs.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class DismissAddressDialogTask implements Runnable {
    final NewAddressBaseActivity activity;

    DismissAddressDialogTask(NewAddressBaseActivity newAddressBaseActivity) {
        this.activity = newAddressBaseActivity;
    }

    @Override
    public final void run() {
        this.activity.addressLoadHelper.dismiss();
    }
}
