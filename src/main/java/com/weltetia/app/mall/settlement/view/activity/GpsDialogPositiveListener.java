package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class GpsDialogPositiveListener implements View.OnClickListener {
    final JDDialog dialog;
    final GpsSettingDialogTask owner;

    GpsDialogPositiveListener(GpsSettingDialogTask gpsSettingDialogTask, JDDialog jDDialog) {
        this.owner = gpsSettingDialogTask;
        this.dialog = jDDialog;
    }

    @Override
    public final void onClick(View view) {
        // Settings open before the dismiss. The dismiss then clears isProcessing through the
        // dismiss listener.
        this.owner.activity.openLocationSettings();
        this.dialog.dismiss();
    }
}
