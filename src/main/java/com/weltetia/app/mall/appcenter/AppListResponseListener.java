package com.weltetia.app.mall.appcenter;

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
        if (banners == null) {
            return;
        }

        activity.appEntries = AppCenterActivity.parseApps(activity, banners);

        if (activity.carouselView != null && activity.appEntries.size() > 0) {
            activity.carouselView.setDataSource(new CarouselClickListener(this));
            activity.baseActivity.post(new ShowBannerRunnable(this));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {

    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams setting) {

    }

}
