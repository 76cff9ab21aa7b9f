package com.weltetia.common.jdtravel.city;

import android.view.View;

/**
 * The cities are in: build the lists and show them; search and tab switches work from now on.
 */
final class CitiesReadyRunnable implements Runnable {
    final FlightCityActivity activity;

    CitiesReadyRunnable(FlightCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.initAdapters();
        this.activity.mReady = true;
        this.activity.canSwitchTab = true;
        this.activity.loadFailLayout.setVisibility(View.GONE);
        this.activity.contentLayout.setVisibility(View.VISIBLE);
    }
}
