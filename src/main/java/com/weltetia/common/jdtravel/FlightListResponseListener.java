/*
 * Handles the flight search response. It stores the parsed JSON on the list activity as
 * pendingParams and then posts SearchSuccessRunnable, SearchNoResultRunnable or
 * SearchErrorRunnable. Each of these reads the activity through this listener's listActivity
 * field.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.utils.HttpGroup;

final class FlightListResponseListener implements HttpGroup.OnCommonListener {
    final FlightListActivity listActivity;

    FlightListResponseListener(FlightListActivity activity) {
        listActivity = activity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams params) {
        // No action needed on request ready
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        // pendingParams is overwritten first, so a body with an error code is still what the
        // activity holds when the no-result path runs.
        listActivity.pendingParams = response.getJSONObject();
        if (listActivity.pendingParams != null && !FlightJsonParser.hasErrorCode(listActivity.pendingParams)) {
            try {
                // Narrows pendingParams to the "result" object. If that key is missing, the JSON
                // exception is caught, pendingParams keeps the whole response, and the success
                // path still runs.
                listActivity.pendingParams = listActivity.pendingParams.getJSONObject("result");
                // A missing degradeFlag reads as false through optBoolean.
                FlightDetailData.setVerified(listActivity.pendingParams.optBoolean("degradeFlag"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            listActivity.post(new SearchSuccessRunnable(this));
        } else {
            listActivity.post(new SearchNoResultRunnable(this));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        listActivity.post(new SearchErrorRunnable(this));
    }
}
