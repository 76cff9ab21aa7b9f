package com.weltetia.common.jdtravel.city;

import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

/**
 * Keeps the hot cities of one tab ("result") and asks for all its cities next; the page counts
 * both answers, so a failed one still comes to the count.
 */
final class HotCitiesResponseListener implements HttpGroup.OnCommonListener {
    final FlightCityActivity activity;
    final boolean international;

    HotCitiesResponseListener(FlightCityActivity activity, boolean international) {
        this.activity = activity;
        this.international = international;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        JSONArrayPoxy cities = FlightJsonParser.getJSONArrayPoxy("result", response.getJSONObject());
        answered(cities);
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        answered(null);
    }

    private void answered(JSONArrayPoxy cities) {
        synchronized (this.activity.responseCache) {
            if (cities != null) {
                this.activity.responseCache.put(this.international ? "s_get_int_hot_city" : "s_get_hot_city", cities);
            }
            this.activity.loadedCount++;
        }
        this.activity.requestAllCities(this.international);
        this.activity.onCitiesLoaded();
    }
}
