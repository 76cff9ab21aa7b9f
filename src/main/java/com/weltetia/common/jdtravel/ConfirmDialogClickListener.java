/*
 * Dialog click handler that sends the flight list request again when the positive button is
 * pressed.
 */
package com.weltetia.common.jdtravel;

import android.content.DialogInterface;

import com.weltetia.common.ui.DialogController;

final class ConfirmDialogClickListener extends DialogController {
    /**
     * Starts at 0; the first positive click moves it to 1, later clicks leave it at 1, and so
     * every positive click sends a request.
     */
    private int state;
    final FlightListActivity listActivity;

    ConfirmDialogClickListener(FlightListActivity activity) {
        listActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any other button does nothing here.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                switch (state) {
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        break;
                    default:
                        return;
                }
                // The request parameters are rebuilt from searchParams on each retry.
                listActivity.requestFlightList("getFlightList", listActivity.searchParams.buildRequestParams());
                break;
        }
    }
}
