/*
 * Rereads the input fields, then enables the confirm button only if isInputValid passes.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class RefreshConfirmButtonTask implements Runnable {
    final NewAddressBaseActivity activity;

    RefreshConfirmButtonTask(NewAddressBaseActivity newAddressBaseActivity) {
        this.activity = newAddressBaseActivity;
    }

    @Override
    public final void run() {
        // Reading first makes the check run on the current field contents.
        this.activity.readInputFields();
        if (this.activity.isInputValid()) {
            this.activity.confirmButton.setEnabled(true);
        } else {
            this.activity.confirmButton.setEnabled(false);
        }
    }
}
