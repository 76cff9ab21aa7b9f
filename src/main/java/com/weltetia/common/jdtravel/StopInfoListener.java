/*
 * Handles the stop-city query for one flight leg, chosen by isDeparture. A response yields the
 * Chinese stop city name, or an empty string, which ApplyStopInfoRunnable stores and shows on the
 * UI thread. A network error posts ClearStopInfoRunnable instead.
 */
package com.weltetia.common.jdtravel;

import android.text.TextUtils;

import com.weltetia.common.jdtravel.flight.StopCityInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class StopInfoListener implements HttpGroup.OnCommonListener {
    final FlightClassDetailActivity activity;
    final boolean isDeparture;
    StopInfoListener(FlightClassDetailActivity flightClassDetailActivity, boolean flag) {
        activity = flightClassDetailActivity;
        isDeparture = flag;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams params) {

    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        String stop = "";

        try {
            json = json.getJSONObject("result");
            StopCityInfo info = new StopCityInfo();
            info.parseJson(json.getJSONObject("QueryStopInfoResponse"));

            // Only a flag of "true" with a non-empty city counts. Any exception while reading
            // result or QueryStopInfoResponse is logged and leaves stop empty.
            if ("true".equals(info.flag) && !TextUtils.isEmpty(info.stopCityCn)) {
                stop = info.stopCityCn;
            }
        }
        catch (Throwable e) {
            Log.e("FlightClassDetailActivity", "", e);
        }

        if (stop == null) {
            stop = "";
        }

        // An empty stop logs the JSON, which by this point may already be the inner result object.
        if (stop.length() <= 0) {
            Log.e("FlightClassDetailActivity", "stopQuery,json ret:" + json);
        }

        activity.post(new ApplyStopInfoRunnable(this, stop));
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        Log.e("FlightClassDetailActivity", "HttpError:" + error);

        activity.post(new ClearStopInfoRunnable(this));
    }
}
