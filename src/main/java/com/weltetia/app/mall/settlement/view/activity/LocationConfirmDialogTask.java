/*
 * Builds the no/yes dialog with the given message. When no other dialog holds the flag, it sets
 * isProcessing, wires the dismiss listener and both buttons, shows the dialog and then notifies
 * the activity through onAddressUpdated.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

/**
 * Asks the user to confirm a location with a no/yes dialog. It shares isProcessing with the GPS
 * dialog.
 */
final class LocationConfirmDialogTask implements Runnable {
    final String message;
    final NewAddressBaseActivity activity;

    LocationConfirmDialogTask(NewAddressBaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        try {
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this.activity, this.message, this.activity.getString(R.string.fill_order_location_no), this.activity.getString(R.string.fill_order_location_yes));
            // If isProcessing is already true, the dialog is neither wired nor shown and
            // onAddressUpdated is not called.
            if (!this.activity.isProcessing) {
                this.activity.isProcessing = true;
                dialog.setOnDismissListener(new AddressDialogDismissListener(this));
                dialog.setOnRightButtonClickListener(new AddressDialogConfirmClickListener(this, dialog));
                dialog.setOnLeftButtonClickListener(new AddressDialogCancelClickListener(this, dialog));
                dialog.show();
                // This call runs right after show, before the user has answered.
                this.activity.onAddressUpdated();
            }
        } catch (Throwable th) {
            // Errors are swallowed, and the stack trace prints only when Log.E is on.
            if (Log.E) {
                th.printStackTrace();
            }
        }
    }
}
