/*
 * Confirms a charge from a dialog by calling the fragment's submitCharge, then dismissing the
 * dialog.
 */
package com.weltetia.common.phonecharge.phone;

import android.app.Dialog;
import android.view.View;

final class ConfirmDismissClickListener implements View.OnClickListener {
    final PhoneChargeFragment fragment;
    final Dialog dialog;

    ConfirmDismissClickListener(PhoneChargeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // submitCharge runs first, so the dialog is still open while it executes.
        fragment.submitCharge();
        dialog.dismiss();
    }
}
