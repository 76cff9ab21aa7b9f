/*
 * Writes the results adapter's current row count into flightsInfoText through the
 * jdtravel_flight_count_string format resource.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.app.mall.R;

final class UpdateCountTextRunnable implements Runnable {
    final FlightListActivity listActivity;

    UpdateCountTextRunnable(FlightListActivity activity) {
        listActivity = activity;
    }

    @Override
    public final void run() {
        int count = listActivity.resultAdapter.getCount();
        listActivity.flightsInfoText.setText(listActivity.getResources().getString(R.string.jdtravel_flight_count_string, count));
    }
}
