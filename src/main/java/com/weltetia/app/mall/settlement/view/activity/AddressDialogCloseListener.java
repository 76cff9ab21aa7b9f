/*
 * Handles a tap on the address dialog's close area by writing the activity's stored AddressGlobal
 * back into jdAddress, then applying it.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class AddressDialogCloseListener implements View.OnClickListener {
    final AddressDialogTask owner;

    AddressDialogCloseListener(AddressDialogTask addressDialogTask) {
        this.owner = addressDialogTask;
    }

    @Override
    public final void onClick(View view) {
        // The restore comes first so that applySelectedAddress sees mAddressGlobal and not
        // whatever jdAddress held before.
        this.owner.activity.jdAddress.setAddressGlobal(this.owner.activity.mAddressGlobal);
        this.owner.activity.applySelectedAddress();
    }
}
