/*
 * Handles a flight-search reply for IntFlightListActivity. onEnd parses the reply into the
 * activity fields responseJson, flightArray and rowCount, then posts a runnable that updates the
 * screen. onError posts FlightListErrorRunnable. These fields and retrying are shared with
 * FlightPageListener and the posted runnables, so each runnable reads whatever the latest reply
 * left there.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.utils.HttpGroup;

final class FlightListListener implements HttpGroup.OnCommonListener {
    final IntFlightListActivity activity;

    FlightListListener(IntFlightListActivity intFlightListActivity) {
        this.activity = intFlightListActivity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams settingParams) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // This is posted before the reply is inspected, so every completed reply, successful or
        // not, triggers another getIntFlightList request.
        this.activity.post(new FlightListRetryRunnable(this));
        this.activity.responseJson = httpResponse.getJSONObject();
        // A null body or an error code sets retrying and posts FlightListEmptyRunnable, and
        // nothing below runs.
        if (this.activity.responseJson == null || FlightJsonParser.hasErrorCode(this.activity.responseJson)) {
            this.activity.retrying = true;
            this.activity.post(new FlightListEmptyRunnable(this));
            return;
        }
        try {
            // Walks result, then results[0], then AvailableJourneyWithPricesMO, reusing
            // responseJson and flightArray at each step. An exception at any step sets retrying,
            // and FlightListSuccessRunnable is still posted with flightArray as last assigned.
            this.activity.responseJson = this.activity.responseJson.optJSONObject("result");
            this.activity.flightArray = FlightJsonParser.getJSONArrayOrNull("results", this.activity.responseJson);
            this.activity.responseJson = this.activity.flightArray.optJSONObject(0);
            this.activity.flightArray = FlightJsonParser.getJSONArrayOrNull("AvailableJourneyWithPricesMO", this.activity.responseJson);
            this.activity.rowCount = this.activity.flightArray.length();
        } catch (Exception e) {
            this.activity.retrying = true;
            e.printStackTrace();
        }
        this.activity.post(new FlightListSuccessRunnable(this));
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        this.activity.post(new FlightListErrorRunnable(this));
    }
}
