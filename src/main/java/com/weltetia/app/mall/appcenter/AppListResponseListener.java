/*
 * Receives the carousel app response: it reads the data array, converts it through the activity
 * into carouselApps, and, when the carousel view exists and that list is non-empty, binds a data
 * source over the list and posts a runnable that reveals the carousel container.
 */
package com.weltetia.app.mall.appcenter;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

final class AppListResponseListener implements HttpGroup.OnCommonListener {
    final AppCenterActivity activity;

    AppListResponseListener(AppCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        if (Log.D) {
            Log.d("AppCenterActivity", response.toString());
        }

        JSONArrayPoxy banners = response.getJSONObject().getJSONArrayOrNull("data");
        // With no data array, carouselApps keeps its previous value and nothing is shown.
        if (banners == null) {
            return;
        }

        // The proxy array is turned into text and parsed again as a JDJSONArray, the form
        // parseApps takes.
        activity.carouselApps = activity.parseApps(JDJSONArray.parseArray(banners.toString()));

        if (activity.carouselView != null && activity.carouselApps.size() > 0) {
            activity.carouselView.setDataSource(new CarouselClickListener(this));
            // The container is shown only after the data source is set, so it never appears with
            // nothing to page through.
            activity.activity.post(new ShowBannerRunnable(this));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {

    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams setting) {

    }

}
