/*
 * Builds and shows a two-button dialog from the fill_order_gps_setting_dialong strings each time
 * it runs. The left button only closes it; the right one calls activity.openLocationSettings() and
 * then closes it.
 */
package com.weltetia.app.mall.settlement.address.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * Location is switched off: a dialog offers to open the location settings.
 */
final class LocationSettingsDialogTask implements Runnable {
    final NewAddressBaseActivityNew activity;

    LocationSettingsDialogTask(NewAddressBaseActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A new dialog is created on each run, so running twice stacks two dialogs.
        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity,
                activity.getString(R.string.fill_order_gps_setting_dialong_message),
                activity.getString(R.string.fill_order_gps_setting_dialong_left),
                activity.getString(R.string.fill_order_gps_setting_dialong_right));
        dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openLocationSettings();
                dialog.dismiss();
            }
        });
        // Nothing waits for the answer; run() returns as soon as the dialog is shown.
        dialog.show();
    }
}
