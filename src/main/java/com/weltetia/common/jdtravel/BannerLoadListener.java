/*
 * Handles the response to the banner request of the flight search page. On success it parses the
 * result array into banners and stores them on the activity. It then posts a BannerUpdateRunnable
 * so that the carousel is rebuilt from that list.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

final class BannerLoadListener implements HttpGroup.OnCommonListener {
    final FlightSearchActivity activity;

    BannerLoadListener(FlightSearchActivity flightSearchActivity) {
        this.activity = flightSearchActivity;
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        // A failed request only logs, and the banner area keeps whatever state it had.
        Log.d("FlightSearchActivity", "error");
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // Any parse failure is printed and swallowed, so bannerList keeps its previous value and
        // no update is posted.
        try {
            JSONArrayPoxy adlist = FlightJsonParser.getJSONArrayPoxy("result", httpResponse.getJSONObject());
            this.activity.bannerList = FlightJsonParser.parseAdList(adlist);
            this.activity.post(new BannerUpdateRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
