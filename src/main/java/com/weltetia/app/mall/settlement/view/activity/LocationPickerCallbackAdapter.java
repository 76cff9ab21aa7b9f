package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.settlement.CoordinateToRegion;

final class LocationPickerCallbackAdapter implements LocationPickerActivity.RegionCallback {
    final NewAddressBaseActivity activity;

    LocationPickerCallbackAdapter(NewAddressBaseActivity newAddressBaseActivity) {
        this.activity = newAddressBaseActivity;
    }

    @Override
    public final void onRegionResult(boolean z, CoordinateToRegion coordinateToRegion) {
        // The picker's own flag is not passed on. This always sends true.
        this.activity.onLocateResult(true, coordinateToRegion);
    }

    @Override
    public final void onRegionError() {
        // On failure the activity's content is made visible again.
        this.activity.setVisibility(true);
    }
}
