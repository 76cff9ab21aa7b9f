/*
 * Click handler that dismisses its dialog if one was supplied. A null dialog turns the click into
 * a no-op.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class CloseDialogClickListener implements View.OnClickListener {
    final JDDialog dialog;
    final FlightAddBoarderActivity activity;
    CloseDialogClickListener(FlightAddBoarderActivity flightAddBoarderActivity, JDDialog jdialog) {
        activity = flightAddBoarderActivity;
        dialog = jdialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
