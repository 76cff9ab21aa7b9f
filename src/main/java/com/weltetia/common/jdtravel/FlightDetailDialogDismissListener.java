/*
 * Click handler that dismisses the dialog it was built with on the flight detail screen. It has no
 * null check, so the dialog must be non-null.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class FlightDetailDialogDismissListener implements View.OnClickListener {
    final IntFlightDetailActivity activity;
    final JDDialog jdDialog;

    FlightDetailDialogDismissListener(IntFlightDetailActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.jdDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.jdDialog.dismiss();
    }
}
