package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.citylist.TravelPreferences;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * Keeps the notice and error texts of the booking steps (the FlightErrorTipsBean groups) under
 * "flight_error_tips", so that the later pages read the texts the server last gave.
 */
final class ErrorTipsResponseListener implements HttpGroup.OnCommonListener {
    final FlightSearchActivity activity;

    ErrorTipsResponseListener(FlightSearchActivity flightSearchActivity) {
        this.activity = flightSearchActivity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        Log.d("FlightSearchActivity", "getErrorTips error");
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy tips = httpResponse.getJSONObject() == null ? null
                : httpResponse.getJSONObject().getJSONObjectOrNull("errorTips");
        if (tips != null) {
            TravelPreferences.getInstance().set("flight_error_tips", tips.toString());
        }
    }
}
