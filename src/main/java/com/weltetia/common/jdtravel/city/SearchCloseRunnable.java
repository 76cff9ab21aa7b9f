package com.weltetia.common.jdtravel.city;

import android.view.View;

/**
 * The search panel has closed: the letter bar shows again.
 */
final class SearchCloseRunnable implements Runnable {
    final FlightCityActivity activity;

    SearchCloseRunnable(FlightCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.letterView != null) {
            this.activity.letterView.setVisibility(View.VISIBLE);
        }
    }
}
