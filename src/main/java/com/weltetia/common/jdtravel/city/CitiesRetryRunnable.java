package com.weltetia.common.jdtravel.city;

import android.view.View;

/**
 * A city request failed: the failure layout shows, and a tap on it loads the page again.
 */
final class CitiesRetryRunnable implements Runnable, View.OnClickListener {
    final FlightCityActivity activity;

    CitiesRetryRunnable(FlightCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.contentLayout.setVisibility(View.GONE);
        this.activity.loadFailLayout.setVisibility(View.VISIBLE);
        this.activity.loadFailLayout.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        this.activity.recreate();
    }
}
