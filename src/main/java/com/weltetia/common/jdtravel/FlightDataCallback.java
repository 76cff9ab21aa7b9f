/*
 * Handles the cabin data response. When a JSON body is present and FlightJsonParser finds no error
 * code, its "result" object is parsed into the shared cabin info of FlightDetailData2. Failures
 * are only printed or logged, so the cabin info keeps whatever it held before.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

final class FlightDataCallback implements HttpGroup.OnCommonListener {
    final IntFlightDetailActivity activity;

    FlightDataCallback(IntFlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        try {
            JSONObject json = httpResponse.getJSONObject();
            if (json != null && !FlightJsonParser.hasErrorCode(json)) {
                // The inner catch covers parseJson, which receives null when "result" is missing.
                try {
                    JSONObject object = json.optJSONObject("result");
                    FlightDetailData2.getCabinInfo().parseJson(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        Log.d("IntFlightDetailActivity", "error");
    }
}
