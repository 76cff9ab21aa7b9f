/*
 * Error path of the stop-city lookup, run on the UI thread. It blanks the stop text, hides the
 * loading indicator, and clears the trip type for departure, or the trip key otherwise, in
 * FlightDetailData.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.FlightDetailData;

final class ClearStopInfoRunnable implements Runnable {
    final StopInfoListener listener;
    ClearStopInfoRunnable(StopInfoListener stopInfoListener) {
        listener = stopInfoListener;
    }

    @Override
    public final void run() {
        listener.activity.stopPlaceText.setText("");
        listener.activity.hideStopLoading();

        if (listener.isDeparture) {
            FlightDetailData.setTripType("");
        }
        else {
            FlightDetailData.setTripKey("");
        }
    }
}
