/*
 * Passes a coordinate-to-region result to the location picker's access$6700 step with the flag set
 * to true, whatever isSuccess says; region errors are ignored.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.settlement.CoordinateToRegion;

final class RegionResultListener implements LocationPickerActivity.AddressCallback {
    final LocationPickerActivity activity;

    RegionResultListener(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRegionError() {
    }

    @Override
    public final void onRegionResult(boolean isSuccess, CoordinateToRegion region) {
        LocationPickerActivity.access$6700(activity, true, region);
    }
}
