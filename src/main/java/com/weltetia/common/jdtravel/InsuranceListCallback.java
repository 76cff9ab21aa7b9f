/*
 * Receives the insurance list response, pulls out the "result" array with FlightJsonParser, and
 * posts an InsuranceListRenderer through the activity so the rows are built there. A null array is
 * passed along, and the renderer then does nothing. Errors are only logged, and any exception
 * while reading the response is only printed.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONArray;

final class InsuranceListCallback implements HttpGroup.OnCommonListener {
    final IntFlightDetailActivity activity;

    InsuranceListCallback(IntFlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        try {
            JSONArray resultArray = FlightJsonParser.getJSONArrayOrNull("result", httpResponse.getJSONObject());
            this.activity.post(new InsuranceListRenderer(this, resultArray));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        Log.d("IntFlightDetailActivity", "error");
    }
}
