/*
 * Receives the country-list response. When "code" is "0" it parses the "result" array into the
 * activity's searchResults and posts a CountryListUpdater to redraw the list; any other code, and
 * any error, is only logged.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import org.json.JSONArray;

final class CountryListResponseListener implements HttpGroup.OnCommonListener {
    final FlightSelectCountryActivity countryActivity;

    CountryListResponseListener(FlightSelectCountryActivity flightSelectCountryActivity) {
        this.countryActivity = flightSelectCountryActivity;
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        String string = FlightJsonParser.getString("code", httpResponse.getJSONObject());
        Log.d("FlightSelectCountryActivity", "code:" + string);
        // Only the string "0" counts as success; any other code leaves searchResults as it was and
        // skips the redraw.
        if ("0".equals(string)) {
            JSONArrayPoxy jSONArrayPoxy = FlightJsonParser.getJSONArrayPoxy("result", httpResponse.getJSONObject());
            Log.d("FlightSelectCountryActivity", "array-->" + jSONArrayPoxy);
            this.countryActivity.searchResults = FlightJsonParser.parseCityList((JSONArray) jSONArrayPoxy);
            // The redraw is handed to the activity's post only after searchResults has been
            // replaced.
            this.countryActivity.post(new CountryListUpdater(this));
        }
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onError(HttpGroup.HttpError httpError) {
        // Errors are logged only, so the list keeps whatever it showed before.
        Log.d("FlightSelectCountryActivity", "onError:" + httpError.toString());
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
