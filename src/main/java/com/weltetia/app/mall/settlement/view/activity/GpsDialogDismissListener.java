/*
 * Clears the activity's isProcessing flag whenever the GPS settings dialog is dismissed by any
 * route, so the next location or GPS dialog can be shown.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

final class GpsDialogDismissListener implements DialogInterface.OnDismissListener {
    final GpsSettingDialogTask owner;

    GpsDialogDismissListener(GpsSettingDialogTask gpsSettingDialogTask) {
        this.owner = gpsSettingDialogTask;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.owner.activity.isProcessing = false;
    }
}
