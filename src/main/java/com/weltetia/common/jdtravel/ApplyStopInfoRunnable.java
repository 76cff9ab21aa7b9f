/*
 * Runs on the UI thread after a stop-city lookup. It stores the result in FlightDetailData through
 * setTripType for the departure leg or setTripKey otherwise, shows it, and hides the loading
 * indicator.
 */
package com.weltetia.common.jdtravel;

import android.text.TextUtils;

import com.weltetia.common.jdtravel.flight.FlightDetailData;

final class ApplyStopInfoRunnable implements Runnable {
    final StopInfoListener listener;
    final String stopInfo;
    ApplyStopInfoRunnable(StopInfoListener stopInfoListener, String s) {
        listener = stopInfoListener;
        stopInfo = s;
    }

    @Override
    public final void run() {
        if (listener.isDeparture) {
            FlightDetailData.setTripType(stopInfo);
            // A null or empty result is shown as blank text.
            listener.activity.stopPlaceText.setText(TextUtils.isEmpty(stopInfo) ? "" : stopInfo);
        }
        else {
            FlightDetailData.setTripKey(stopInfo);
            listener.activity.stopPlaceText.setText(TextUtils.isEmpty(stopInfo) ? "" : stopInfo);
        }

        listener.activity.hideStopLoading();
    }
}
