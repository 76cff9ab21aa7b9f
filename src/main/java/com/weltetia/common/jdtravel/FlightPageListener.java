/*
 * Handles replies to a follow-up page of the flight search in IntFlightListActivity, parsing into
 * the same activity fields as FlightListListener but never setting retrying itself. Each outcome
 * posts exactly one runnable. A null or error-coded body posts FlightPageEndRunnable, a parsed
 * body posts FlightPageSuccessRunnable, and a transport error posts FlightPageErrorRunnable.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.jdtravel.util.FlightJsonParser;

final class FlightPageListener implements HttpGroup.OnCommonListener {
    final IntFlightListActivity activity;

    FlightPageListener(IntFlightListActivity intFlightListActivity) {
        this.activity = intFlightListActivity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams settingParams) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        this.activity.responseJson = httpResponse.getJSONObject();
        if (this.activity.responseJson == null || FlightJsonParser.hasErrorCode(this.activity.responseJson)) {
            this.activity.post(new FlightPageEndRunnable(this));
            return;
        }
        // An exception anywhere in this chain is only logged, so FlightPageSuccessRunnable still
        // runs. It then sees flightArray as last assigned, possibly null, and has a separate
        // branch for null.
        try {
            this.activity.responseJson = this.activity.responseJson.optJSONObject("result");
            this.activity.flightArray = FlightJsonParser.getJSONArrayOrNull("results", this.activity.responseJson);
            this.activity.responseJson = this.activity.flightArray.optJSONObject(0);
            this.activity.flightArray = FlightJsonParser.getJSONArrayOrNull("AvailableJourneyWithPricesMO", this.activity.responseJson);
            this.activity.rowCount = this.activity.flightArray.length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.post(new FlightPageSuccessRunnable(this));
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        this.activity.post(new FlightPageErrorRunnable(this));
    }
}
