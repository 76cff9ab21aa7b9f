/*
 * Adds a marker with the self-pick address icon at a fixed position on the activity's Tencent map
 * and keeps it as the activity's center marker.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;

final class AddAddressMarkerRunnable implements Runnable {
    final SelfMapActivity activity;
    /**
     * Map coordinate of the address marker, fixed when the runnable is built.
     */
    final LatLng position;
    AddAddressMarkerRunnable(SelfMapActivity selfMapActivity, LatLng latLng) {
        activity = selfMapActivity;
        position = latLng;
    }

    @Override
    public final void run() {
        // Stores the address marker as centerMarker, which MarkerClickListener ignores on tap.
        // Each run adds another marker.
        activity.centerMarker = activity.tencentMap.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory
                .fromResource(R.drawable.self_pick_addr)));
    }
}
