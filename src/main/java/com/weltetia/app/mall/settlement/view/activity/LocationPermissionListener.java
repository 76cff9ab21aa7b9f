/*
 * Handles the location picker's submit result. When isOpen is true it hides the blank page and
 * shows the address selector and the suggestion list. Otherwise it hands off to the activity's
 * access$7300 step.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class LocationPermissionListener implements LocationPickerActivity.SubmitCallback {
    final LocationPickerActivity activity;

    LocationPermissionListener(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubmitResult(boolean isOpen) {
        if (isOpen) {
            activity.setViewVisibility(activity.blankPageView, View.GONE);
            activity.setViewVisibility(activity.selectAddressLayout, View.VISIBLE);
            activity.setViewVisibility(activity.suggestionList, View.VISIBLE);
        } else {
            LocationPickerActivity.access$7300(activity);
        }
    }
}
