package com.weltetia.common.jdtravel.city;

import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

/**
 * Keeps all the cities of one tab ("result"); the page builds its lists once the four answers
 * (hot and all, both tabs) have come, failed ones included.
 */
final class AllCitiesResponseListener implements HttpGroup.OnCommonListener {
    final FlightCityActivity activity;
    final boolean international;

    AllCitiesResponseListener(FlightCityActivity activity, boolean international) {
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
                this.activity.responseCache.put(this.international ? "s_get_int_all_city" : "s_get_all_city", cities);
            }
            this.activity.loadedCount++;
        }
        this.activity.onCitiesLoaded();
    }
}
