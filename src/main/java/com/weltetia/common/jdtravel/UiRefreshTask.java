package com.weltetia.common.jdtravel;

import android.view.View;

/**
 * Shows or hides the flight dynamic entry and its split line as the flight configuration says.
 */
final class UiRefreshTask implements Runnable {
    final FlightSearchActivity activity;

    UiRefreshTask(FlightSearchActivity flightSearchActivity) {
        this.activity = flightSearchActivity;
    }

    @Override
    public final void run() {
        // The views are gone once the page is destroyed.
        if (this.activity.dynamicContainer == null || this.activity.splitView == null) {
            return;
        }
        int visibility = this.activity.showFlightDynamic ? View.VISIBLE : View.GONE;
        this.activity.dynamicContainer.setVisibility(visibility);
        this.activity.splitView.setVisibility(visibility);
    }
}
