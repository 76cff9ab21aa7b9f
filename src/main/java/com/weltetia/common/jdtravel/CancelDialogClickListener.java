/*
 * Click handler that dismisses the dialog it was built with. It calls dismiss with no null check,
 * so the dialog must be non-null.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class CancelDialogClickListener implements View.OnClickListener {
    final FlightAddBoarderActivity activity;
    final JDDialog jdDialog;
    CancelDialogClickListener(FlightAddBoarderActivity flightAddBoarderActivity, JDDialog jddialog) {
        activity = flightAddBoarderActivity;
        jdDialog = jddialog;
    }

    @Override
    public final void onClick(View v) {
        jdDialog.dismiss();
    }
}
