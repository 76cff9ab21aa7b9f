package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.utils.HttpGroup;

final class FlightListListener implements HttpGroup.OnCommonListener {
    final IntFlightListActivity activity;

    FlightListListener(IntFlightListActivity intFlightListActivity) {
        this.activity = intFlightListActivity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams settingParams) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        this.activity.post(new FlightListRetryRunnable(this));
        this.activity.searchResult = httpResponse.getJSONObject();
        if (this.activity.searchResult == null || FlightJsonParser.hasErrorCode(this.activity.searchResult)) {
            this.activity.refreshing = true;
            this.activity.post(new FlightListEmptyRunnable(this));
            return;
        }
        try {
            this.activity.searchResult = this.activity.searchResult.optJSONObject("result");
            this.activity.flightList = FlightJsonParser.getJSONArrayOrNull("results", this.activity.searchResult);
            this.activity.searchResult = this.activity.flightList.optJSONObject(0);
            this.activity.flightList = FlightJsonParser.getJSONArrayOrNull("AvailableJourneyWithPricesMO", this.activity.searchResult);
            this.activity.rowCount = this.activity.flightList.length();
        } catch (Exception e) {
            this.activity.refreshing = true;
            e.printStackTrace();
        }
        this.activity.post(new FlightListSuccessRunnable(this));
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        this.activity.post(new FlightListErrorRunnable(this));
    }
}
