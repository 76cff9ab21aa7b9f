/*
 * Left-button handler for the GPS settings dialog; GpsSettingDialogTask builds it together with
 * the dialog it has to close.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class GpsDialogNegativeListener implements View.OnClickListener {
    /**
     * The dialog this button belongs to, passed in at construction.
     */
    final JDDialog dialog;
    final GpsSettingDialogTask owner;

    GpsDialogNegativeListener(GpsSettingDialogTask gpsSettingDialogTask, JDDialog jDDialog) {
        this.owner = gpsSettingDialogTask;
        this.dialog = jDDialog;
    }

    @Override
    public final void onClick(View view) {
        // Only dismisses. The dismiss listener still clears isProcessing.
        this.dialog.dismiss();
    }
}
