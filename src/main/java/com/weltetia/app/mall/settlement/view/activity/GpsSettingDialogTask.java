/*
 * Shows the GPS settings dialog, with its message and button labels taken from string resources.
 * It wires a dismiss listener that clears the shared flag, a right button that opens the settings,
 * and a left button that only closes the dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

/**
 * Offers to open the location settings. isProcessing allows only one dialog at a time.
 */
final class GpsSettingDialogTask implements Runnable {
    final NewAddressBaseActivity activity;

    GpsSettingDialogTask(NewAddressBaseActivity newAddressBaseActivity) {
        this.activity = newAddressBaseActivity;
    }

    @Override
    public final void run() {
        String message = this.activity.getString(R.string.fill_order_gps_setting_dialong_message);
        try {
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this.activity, message, this.activity.getString(R.string.fill_order_gps_setting_dialong_left), this.activity.getString(R.string.fill_order_gps_setting_dialong_right));
            // When a dialog is already up, the new one is built but is never wired or shown, and
            // the flag is left as it is.
            if (!this.activity.isProcessing) {
                this.activity.isProcessing = true;
                dialog.setOnDismissListener(new GpsDialogDismissListener(this));
                dialog.setOnRightButtonClickListener(new GpsDialogPositiveListener(this, dialog));
                dialog.setOnLeftButtonClickListener(new GpsDialogNegativeListener(this, dialog));
                dialog.show();
            }
        } catch (Throwable th) {
            // Any failure while building or showing is swallowed, and the stack trace prints only
            // when Log.E is on.
            if (Log.E) {
                th.printStackTrace();
            }
        }
    }
}
