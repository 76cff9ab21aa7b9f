/*
 * Opens the itinerary picker of IntFlightDetailActivity when its view is clicked. itineraryPicker
 * is not null-checked, so it must exist before the first click.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

final class ShowItineraryDialogListener implements View.OnClickListener {
    final IntFlightDetailActivity activity;

    ShowItineraryDialogListener(IntFlightDetailActivity intFlightDetailActivity) {
        this.activity = intFlightDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.itineraryPicker.show();
    }
}
