package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

/**
 * An empty or failed page of nearby addresses shows the failure page; otherwise the list shows.
 */
final class PagerLoadCallback implements LocationPickerActivity.LoadCallback {
    final LocationPickerActivity activity;

    PagerLoadCallback(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(boolean failed) {
        if (failed) {
            activity.showLocationFailedPage();
        } else {
            activity.postViewVisibilityDelayed(activity.blankPageView, View.GONE);
            activity.postViewVisibilityDelayed(activity.selectAddressLayout, View.VISIBLE);
            activity.postViewVisibilityDelayed(activity.suggestionList, View.VISIBLE);
        }
    }
}
