/*
 * Handles the cabin class detail request. A missing body, an error code or a transport error leads
 * to the retry and empty state. Otherwise the reply is unwrapped down to the journey array kept in
 * activity.flightArray, and a runnable is posted that fills the list from it.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.utils.HttpGroup;

import org.json.JSONObject;

final class FlightClassDetailListener implements HttpGroup.OnCommonListener {
    final IntFlightClassDetailActivity activity;

    FlightClassDetailListener(IntFlightClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObject json = httpResponse.getJSONObject();
        if (json == null || FlightJsonParser.hasErrorCode(json)) {
            this.activity.post(new ShowDetailErrorRunnable(this));
            return;
        }
        try {
            JSONObject result = json.optJSONObject("result");
            // The reply's requestTime string is stored through FlightDetailData2.setCabinCode.
            FlightDetailData2.setCabinCode(FlightJsonParser.getString("requestTime", result));
            this.activity.flightArray = FlightJsonParser.getJSONArrayOrNull("results", result);
            // Only the first entry of results is used. If results yields null, this call throws,
            // the catch sets flightArray to null, and the success runnable then has nothing to
            // show.
            result = this.activity.flightArray.optJSONObject(0);
            this.activity.flightArray = FlightJsonParser.getJSONArrayOrNull("AvailableJourneyWithPricesMO", result);
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.flightArray = null;
        }
        this.activity.post(new ShowDetailSuccessRunnable(this));
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        this.activity.post(new DetailErrorRetryRunnable(this));
    }
}
