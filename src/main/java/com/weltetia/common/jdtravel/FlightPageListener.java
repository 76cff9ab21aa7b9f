package com.weltetia.common.jdtravel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.jdtravel.util.FlightJsonParser;

final class FlightPageListener implements HttpGroup.OnCommonListener {
    final IntFlightListActivity activity;

    FlightPageListener(IntFlightListActivity intFlightListActivity) {
        this.activity = intFlightListActivity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams settingParams) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        this.activity.searchResult = httpResponse.getJSONObject();
        if (this.activity.searchResult == null || FlightJsonParser.hasErrorCode(this.activity.searchResult)) {
            this.activity.post(new FlightPageEndRunnable(this));
            return;
        }
        try {
            this.activity.searchResult = this.activity.searchResult.optJSONObject("result");
            this.activity.flightList = FlightJsonParser.getJSONArrayOrNull("results", this.activity.searchResult);
            this.activity.searchResult = this.activity.flightList.optJSONObject(0);
            this.activity.flightList = FlightJsonParser.getJSONArrayOrNull("AvailableJourneyWithPricesMO", this.activity.searchResult);
            this.activity.rowCount = this.activity.flightList.length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.post(new FlightPageSuccessRunnable(this));
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        this.activity.post(new FlightPageErrorRunnable(this));
    }
}
