/*
 * Forwards region lookups from the location picker to the address activity. A result goes to
 * onLocateResult, and an error hides positionView through setVisibilityAsync rather than setting
 * it directly.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.entity.settlement.CoordinateToRegion;

final class LocationPickerCallbackAdapter implements LocationPickerActivity.RegionCallback {
    final NewAddressBaseActivity activity;

    LocationPickerCallbackAdapter(NewAddressBaseActivity newAddressBaseActivity) {
        this.activity = newAddressBaseActivity;
    }

    @Override
    public final void onRegionResult(boolean z, CoordinateToRegion coordinateToRegion) {
        this.activity.onLocateResult(true, coordinateToRegion);
    }

    @Override
    public final void onRegionError() {
        // Without a region the position entry stays hidden.
        this.activity.setVisibilityAsync(this.activity.positionView, View.GONE);
    }
}
