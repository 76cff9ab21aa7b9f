package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.settlement.CoordinateToRegion;

/**
 * The region found for the submitted address goes back to the location page; a failed request
 * counts as no result.
 */
final class RegionResultCallback implements LocationPickerActivity.RegionCallback {
    final LocationPickerActivity activity;

    RegionResultCallback(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRegionResult(boolean success, CoordinateToRegion region) {
        activity.onRegionResult(success, region);
    }

    @Override
    public final void onRegionError() {
        activity.onRegionResult(false, null);
    }
}
