package com.weltetia.common.jdtravel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * Reads the flight configuration: the service phone that the contact popup dials and whether the
 * flight dynamic entry shows. The page is redrawn on the UI thread afterwards.
 */
final class JpConfigResponseListener implements HttpGroup.OnCommonListener {
    final FlightSearchActivity activity;

    JpConfigResponseListener(FlightSearchActivity flightSearchActivity) {
        this.activity = flightSearchActivity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        Log.d("FlightSearchActivity", "getJpConfig error");
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy result = httpResponse.getJSONObject() == null ? null
                : httpResponse.getJSONObject().getJSONObjectOrNull("result");
        if (result == null) {
            return;
        }
        this.activity.servicePhone = result.optString("servicePhone");
        this.activity.showFlightDynamic = "1".equals(result.optString("flightDynamic"));
        this.activity.postRefreshUi();
    }
}
